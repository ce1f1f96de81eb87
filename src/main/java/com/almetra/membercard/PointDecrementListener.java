/*
 * Each click subtracts 1000 from the wallet's points, reformats the text, posts the label update
 * through PointTextUpdater and refreshes the tier view; for example 2500 becomes 1500 before
 * formatting.
 */
package com.almetra.membercard;

import android.view.View;

import com.almetra.storage.AldanoApp;

class PointDecrementListener implements View.OnClickListener {
    final MemberCardRewardActivity2 wallet;
    PointDecrementListener(MemberCardRewardActivity2 activity) { wallet = activity; }
    public void onClick(View view) {
        wallet.memberPoints -= 1000;
        wallet.memberPoint = AldanoApp.formatPoints(wallet.memberPoints + "");
        wallet.runOnMainThread(new PointTextUpdater(this));
        wallet.updateTierView();
    }
}
