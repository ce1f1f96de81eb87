/*
 * When the retry dialog is cancelled rather than answered, this closes it and has the activity run
 * handleBackNoManage.
 */
package com.almetra.qrscan;

import android.content.DialogInterface;

class RetryDismissListener implements DialogInterface.OnCancelListener {
    final RetryDialogTask task;

    RetryDismissListener(RetryDialogTask owner)
    {
        task = owner;
    }
    
    public void onCancel( final DialogInterface dialog ) 
    {
       dialog.dismiss();
       task.activity.handleBackNoManage();
    }
}
