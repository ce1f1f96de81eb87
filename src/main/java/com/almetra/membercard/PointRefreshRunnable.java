package com.almetra.membercard;

class PointRefreshRunnable implements Runnable {
    final MemberCardRewardActivity2 wallet;
    PointRefreshRunnable(MemberCardRewardActivity2 activity) { wallet = activity; }
    /**
     * parseInt throws if the card value is not a plain integer, e.g. "1,200". The list is
     * refreshed through AdapterRefresher, which also builds it when the status answers first.
     */
    public void run() {
        wallet.memberPoints = Integer.parseInt(wallet.memberCard.getValue());
        wallet.tierHolder.titleView.setText(wallet.memberPoint);
        wallet.updateTierView();
        new AdapterRefresher(wallet).run();
    }
}
