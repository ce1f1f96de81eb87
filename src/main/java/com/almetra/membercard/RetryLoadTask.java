/*
 * Clears the stored user session, then calls checkLoginRequired(false) on the check activity; it
 * is posted for reply codes 2013 or 2012.
 */
package com.almetra.membercard;

import com.almetra.storage.UserPrefs;

class RetryLoadTask implements Runnable {
    final MemberCardCheckActivity activity;

    RetryLoadTask(MemberCardCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UserPrefs.clearUserSession();
        activity.checkLoginRequired(false);
    }
}
