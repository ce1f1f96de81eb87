/*
 * Clears the stored profile preferences with ProfileConfig.clearPrefs, then calls
 * showInternetDuplicateDialog on MyOrganizerActivity.
 */
package com.android.tu;

import com.android.tu.account.ProfileConfig;

class MyOrganizerReloadTask implements Runnable
{
    final MyOrganizerActivity activity;

    MyOrganizerReloadTask(MyOrganizerActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void run()
    {
        ProfileConfig.clearPrefs();
        this.activity.showInternetDuplicateDialog();
    }
}
