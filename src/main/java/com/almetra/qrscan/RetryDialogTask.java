/*
 * Builds and shows a cancelable dialog with the retry title and the given message. Ok relaunches
 * the scanner, while Cancel and cancelling the dialog both call handleBackNoManage on the
 * activity.
 */
package com.almetra.qrscan;

import android.app.AlertDialog;

class RetryDialogTask implements Runnable {
    final QrScanActivity activity;
    final String         message;

    RetryDialogTask(QrScanActivity shell, String text)
    {
        activity = shell;
        message  = text;
    }
    
    public void run() 
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder( activity.getActivityContext() );
        
        builder.setTitle(    activity.getResources().getString( app.resources.StringIds.qr_scan_retry_msg ) );
        builder.setMessage( message );
        builder.setNegativeButton( "Cancel", new RetryNegativeListener(this));
        builder.setPositiveButton( "Ok", new RetryOkListener(this));
        builder.setOnCancelListener(new RetryDismissListener(this));
        builder.setCancelable(true);
        
        builder.create().show();
    }
}
