/*
 * Wallet counterpart of the no-results handler: reloads the item list with loadItemList(false),
 * swallowing any error, then toasts the no-results text when the list is empty and the page is not
 * my_wallet_page.
 */
package com.almetra.membercard;

import android.widget.Toast;

import app.resources.StringIds;

class NoResultToastRunnable implements Runnable {
    final MemberCardRewardActivity2 wallet;
    NoResultToastRunnable(MemberCardRewardActivity2 activity) { wallet = activity; }
    public void run() {
        try {
            wallet.loadItemList(false);
        } catch (Exception e) {}

        if (wallet.itemIds.size() == 0) {
            if (!wallet.getPageSettings().pageId.equals("my_wallet_page")) {
                Toast.makeText(wallet.getActivityContext(),
                        wallet.getResources().getString(StringIds.default_noresult_found),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
