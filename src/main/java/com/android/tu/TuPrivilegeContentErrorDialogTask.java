/*
 * Shows a LoadingDialog on TuPrivilegeContentActivity's parent activity. Any exception while
 * building or showing it is logged under "TUPRIVILEGEACTIVITY" rather than thrown to the caller.
 */
package com.android.tu;

import android.util.Log;

import com.android.tu.dialog.LoadingDialog;

class TuPrivilegeContentErrorDialogTask implements Runnable
{
    final TuPrivilegeContentActivity activity;

    TuPrivilegeContentErrorDialogTask(TuPrivilegeContentActivity tupc)
    {
        super();
        activity = tupc;
    }

    public void run()
    {
        try
        {
            new LoadingDialog(activity.getParent()).show();
        }
        catch(Exception exception)
        {
            Log.e("TUPRIVILEGEACTIVITY", exception.toString());
        }
    }
}
