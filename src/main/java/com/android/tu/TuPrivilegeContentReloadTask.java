/*
 * Clears the stored profile preferences with ProfileConfig.clearPrefs, then calls
 * showInternetDuplicateDialog on TuPrivilegeContentActivity. These are the same two steps as
 * MyOrganizerReloadTask.
 */
package com.android.tu;

import com.android.tu.account.ProfileConfig;

class TuPrivilegeContentReloadTask implements Runnable
{
    final TuPrivilegeContentActivity activity;

    TuPrivilegeContentReloadTask(TuPrivilegeContentActivity tupc)
    {
        super();
        activity = tupc;
    }

    public void run()
    {
        ProfileConfig.clearPrefs();
        activity.showInternetDuplicateDialog();
    }
}
