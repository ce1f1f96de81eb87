/*
 * Sets the int points from the parsed card value and redraws the list; parseInt throws on text
 * that is not a plain integer.
 */
package com.almetra.membercard;

class PointUpdateRunnable implements Runnable {
    final MemberRewardListActivity activity;
    PointUpdateRunnable(final MemberRewardListActivity activity){ this.activity = activity; }
    public void run() {
        activity.points = Integer.parseInt(activity.memberCard.getValue());
        activity.adapter.notifyDataSetChanged();
    }
}
