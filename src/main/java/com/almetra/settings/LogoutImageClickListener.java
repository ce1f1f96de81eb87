/*
 * Handler for the logout image in SettingsActivity: clears the user session and leaves through
 * handleBackNoManage, but unlike LogoutClickListener it does not call clearConfigPreferences.
 */
package com.almetra.settings;

import android.view.View;

import com.almetra.storage.UserPrefs;

class LogoutImageClickListener implements View.OnClickListener {

    final SettingsActivity activity;
    LogoutImageClickListener(SettingsActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        UserPrefs.clearUserSession();

        activity.handleBackNoManage();
    }

}
