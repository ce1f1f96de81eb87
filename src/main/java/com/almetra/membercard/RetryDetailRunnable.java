/*
 * Runs for add-card error codes 2013 and 2012: clears the stored user session and re-checks login
 * with false.
 */
package com.almetra.membercard;

import com.almetra.storage.UserPrefs;

class RetryDetailRunnable implements Runnable {
    final MemberAddActivity activity;
    RetryDetailRunnable(final MemberAddActivity activity) { this.activity = activity; }
    public void run() {
        UserPrefs.clearUserSession();
        activity.checkLoginRequired(false);
    }
}
