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
        MessageDialog dialog = new MessageDialog(activity.getParent(), activity.code);
        // Not cancelable, so the back key cannot dismiss the code.
        dialog.setCancelable(false);
        dialog.show();
    }
}
