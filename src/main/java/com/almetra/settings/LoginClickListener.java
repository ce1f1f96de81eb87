/*
 * Login button handler for SettingsActivity: clears the stored user session, leaves the page
 * through handleBackNoManage, then starts DelayedLoginRunnable on a new thread so its 300 ms wait
 * never blocks onClick.
 */
package com.almetra.settings;

import android.view.View;

import com.almetra.storage.UserPrefs;

class LoginClickListener implements View.OnClickListener {

    final SettingsActivity activity;
    LoginClickListener(SettingsActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        UserPrefs.clearUserSession();

        activity.handleBackNoManage();
        Thread t = new Thread(new DelayedLoginRunnable(this));
        t.start();
    }

}
