/*
 * Logout button handler for SettingsActivity: clears the user session, removes every CONFIG_FILE
 * key through clearConfigPreferences, then leaves the page with handleBackNoManage.
 */
package com.almetra.settings;

import android.view.View;

import com.almetra.storage.UserPrefs;

class LogoutClickListener implements View.OnClickListener {

    final SettingsActivity activity;
    LogoutClickListener(SettingsActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        UserPrefs.clearUserSession();
        activity.clearConfigPreferences();

        activity.handleBackNoManage();
    }

}
