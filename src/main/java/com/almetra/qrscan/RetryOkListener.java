/*
 * Ok button handler for the retry dialog: relaunches the scanner, and the dialog closes through
 * the standard AlertDialog button behaviour.
 */
package com.almetra.qrscan;

import android.content.DialogInterface;

class RetryOkListener implements DialogInterface.OnClickListener {
    final RetryDialogTask task;

    RetryOkListener(RetryDialogTask owner)
    {
        task = owner;
    }
    
    public void onClick( final DialogInterface dialog, final int which ) {
        task.activity.launchScanner();
    }
}
