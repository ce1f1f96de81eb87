/*
 * Main-thread step after the add-card item loads: closes the progress dialog, then fills the page
 * through loadDetail.
 */
package com.almetra.membercard;

class RefreshDetailRunnable implements Runnable {
    final MemberAddActivity activity;
    RefreshDetailRunnable(final MemberAddActivity activity) { this.activity = activity; }
    public void run() {
        activity.dismissProgress();
        activity.loadDetail();
    }
}
