/*
 * Handles a successful reward list reply on the main thread: reloads the ids from the item store
 * rather than the cache, swallowing errors, and shows a no-results toast when the list ends empty,
 * except on my_wallet_page.
 */
package com.almetra.membercard;

import android.widget.Toast;

import app.resources.StringIds;

class NoResultRunnable implements Runnable {
    final MemberRewardListActivity activity;
    NoResultRunnable(final MemberRewardListActivity activity){ this.activity = activity; }
    public void run() {
        try {
            activity.loadItems(false);
        } catch (Exception e) {}
        if (activity.itemIds.size() == 0 && !activity.getPageSettings().pageId.equals("my_wallet_page")) {
            Toast.makeText(activity.getActivityContext(),
                    activity.getResources().getString(StringIds.default_noresult_found),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
