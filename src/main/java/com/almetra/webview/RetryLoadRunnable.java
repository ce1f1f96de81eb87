/*
 * Run on the main thread for SPNWapActivity error codes 2012 and 2013: clears the user session,
 * then calls checkLoginRequired(false).
 */
package com.almetra.webview;

import com.almetra.storage.UserPrefs;

class RetryLoadRunnable implements Runnable {
    final SPNWapActivity activity;
    RetryLoadRunnable(SPNWapActivity a) {
        activity = a;
    }

    @Override
    public void run() {
        UserPrefs.clearUserSession();
        activity.checkLoginRequired(false);
    }

}
