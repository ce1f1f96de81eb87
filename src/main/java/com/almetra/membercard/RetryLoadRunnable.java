/*
 * Runs when a reward list or status reply returns error 2013 or 2012: clears the stored user
 * session and re-checks login.
 */
package com.almetra.membercard;

import com.almetra.storage.UserPrefs;

class RetryLoadRunnable implements Runnable {
    final MemberRewardListActivity activity;
    RetryLoadRunnable(final MemberRewardListActivity activity){ this.activity = activity; }
    public void run() {
        UserPrefs.clearUserSession();
        activity.checkLoginRequired(false);
    }
}
