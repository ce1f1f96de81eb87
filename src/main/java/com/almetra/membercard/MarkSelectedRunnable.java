/*
 * Sets the pickup-only flag on the wallet item at position and redraws the wallet list; position
 * indexes itemIds directly.
 */
package com.almetra.membercard;

class MarkSelectedRunnable implements Runnable {
    final MemberCardRewardActivity2 wallet;
    final int position;
    MarkSelectedRunnable(MemberCardRewardActivity2 activity, int pos) { wallet = activity; position = pos; }
    public void run() {
        wallet.items.get(wallet.itemIds.get(position)).setPickupOnly(true);
        wallet.adapter.notifyDataSetChanged();
    }
}
