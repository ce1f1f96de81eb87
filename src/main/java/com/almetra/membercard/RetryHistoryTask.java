/*
 * Clears the stored user session, then calls checkLoginRequired(false) on the history activity; it
 * is posted when the history reply carries code 2013 or 2012.
 */
package com.almetra.membercard;

import com.almetra.storage.UserPrefs;

class RetryHistoryTask implements Runnable {
    final MemberCardHistoryActivity activity;

    RetryHistoryTask(MemberCardHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UserPrefs.clearUserSession();
        activity.checkLoginRequired(false);
    }
}
