package com.android.tu;

import com.android.tu.dialog.MessageDialog;

class TuPrivilegeContentDialogTask implements Runnable
{
    final TuPrivilegeContentActivity activity;

    TuPrivilegeContentDialogTask(TuPrivilegeContentActivity tupc)
    {
        super();
        activity = tupc;
    }

    public void run()
    {
        MessageDialog dialog = new MessageDialog(activity.getParent(), activity.errorMessage);
        // Not cancelable, so the back key cannot dismiss errorMessage.
        dialog.setCancelable(false);
        dialog.show();
    }
}
