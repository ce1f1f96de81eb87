/*
 * Opens a MessageDialog on the parent activity with TuPrivilegeContentActivity.code and makes it
 * not cancelable. It then styles getPrivilegeButton with input_box_shape and huge_bronze text, the
 * look TuPrivilegeContentBooleanBackgroundTask gives myOrganizerButton for true.
 */
package com.android.tu;

import com.android.tu.dialog.MessageDialog;
import com.aldano.startup.R;

/**
 * Shows the code, then puts getPrivilegeButton back to its normal look.
 */
class TuPrivilegeContentDialogColorTask implements Runnable
{
    final TuPrivilegeContentActivity activity;

    TuPrivilegeContentDialogColorTask(TuPrivilegeContentActivity tupc)
    {
        super();
        activity = tupc;
    }

    public void run()
    {
        MessageDialog dialog = new MessageDialog(activity.getParent(), activity.code);
        dialog.setCancelable(false);
        dialog.show();
        activity.getPrivilegeButton.setBackgroundResource(R.drawable.input_box_shape);
        activity.getPrivilegeButton.setTextColor(activity.getResources().getColor(R.color.huge_bronze));
    }
}
