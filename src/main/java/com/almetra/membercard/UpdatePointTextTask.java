/*
 * Copies the activity's points string into pointText; updatePointsFromJson posts it only after
 * points has changed.
 */
package com.almetra.membercard;

class UpdatePointTextTask implements Runnable {
    final MemberCardRewardActivity activity;

    UpdatePointTextTask(MemberCardRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pointText.setText(activity.points);
    }
}
