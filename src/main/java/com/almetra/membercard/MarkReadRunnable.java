/*
 * Flags the tapped notification item as pickup-only so a later tap skips the open request in
 * onItemClick, then redraws the list; position is already header-adjusted.
 */
package com.almetra.membercard;

class MarkReadRunnable implements Runnable {
    final MemberRewardListActivity activity;
    final int position;
    MarkReadRunnable(final MemberRewardListActivity activity, final int position){
        this.activity = activity; this.position = position;
    }
    public void run() {
        activity.items.get(activity.itemIds.get(position)).setPickupOnly(true);
        activity.adapter.notifyDataSetChanged();
    }
}
