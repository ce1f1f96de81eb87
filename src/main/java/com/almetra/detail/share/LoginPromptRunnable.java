/*
 * Runs when the server answers error 2013. It clears the stored user session and writes a debug
 * log line; no dialog is shown.
 */
package com.almetra.detail.share;

import android.util.Log;

import com.almetra.storage.UserPrefs;

class LoginPromptRunnable implements Runnable {

    final SharePopupActivity activity;

    LoginPromptRunnable(SharePopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UserPrefs.clearUserSession();
        Log.d("chlogin", "please login");
    }
}
