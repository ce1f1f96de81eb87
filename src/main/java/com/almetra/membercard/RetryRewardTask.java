/*
 * Clears the stored user session, then calls checkLoginRequired(false) on the reward activity; it
 * is posted when the status reply carries code 2013 or 2012.
 */
package com.almetra.membercard;

import com.almetra.storage.UserPrefs;

class RetryRewardTask implements Runnable {
    final MemberCardRewardActivity activity;

    RetryRewardTask(MemberCardRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UserPrefs.clearUserSession();
        activity.checkLoginRequired(false);
    }
}
