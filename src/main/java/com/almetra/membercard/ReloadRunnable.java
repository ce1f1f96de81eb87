/*
 * Clears the stored user session, then re-checks login with false, on behalf of the wallet
 * activity.
 */
package com.almetra.membercard;

import com.almetra.storage.UserPrefs;

class ReloadRunnable implements Runnable {
    final MemberCardRewardActivity2 wallet;
    ReloadRunnable(MemberCardRewardActivity2 activity) { wallet = activity; }
    public void run() {
        UserPrefs.clearUserSession();
        wallet.checkLoginRequired(false);
    }
}
