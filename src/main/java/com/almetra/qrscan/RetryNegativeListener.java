/*
 * Cancel button handler for the retry dialog: dismisses it and calls handleBackNoManage, the same
 * outcome as cancelling the dialog.
 */
package com.almetra.qrscan;

import android.content.DialogInterface;

class RetryNegativeListener implements DialogInterface.OnClickListener {
    final RetryDialogTask task;

    RetryNegativeListener(RetryDialogTask owner)
    {
        task = owner;
    }
    
    public void onClick( final DialogInterface dialog, final int which ) 
    {
       dialog.dismiss();
       task.activity.handleBackNoManage();
    }
}
