/*
 * Only dismisses TuPrivilegeContentActivity's progress indicator; no other activity state changes
 * when it runs.
 */
package com.android.tu;

class TuPrivilegeContentRefreshTask implements Runnable
{
    final TuPrivilegeContentActivity activity;

    TuPrivilegeContentRefreshTask(TuPrivilegeContentActivity tupc)
    {
        super();
        activity = tupc;
    }

    public void run()
    {
        activity.dismissProgress();
    }
}
