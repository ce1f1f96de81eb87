/*
 * Cancel handler for the progress dialog built by ShowProgressRunnable. It dismisses the dialog,
 * which then reaches ProgressDismissListener and onProgressChanged.
 */
package com.almetra.SPN_PRO;

import android.content.DialogInterface;

class ProgressCancelListener implements DialogInterface.OnCancelListener {
    final ShowProgressRunnable parent;

    ProgressCancelListener(ShowProgressRunnable paramShowProgressRunnable) {
        this.parent = paramShowProgressRunnable;
    }

    public void onCancel(DialogInterface paramDialogInterface) {
        paramDialogInterface.dismiss();
    }
}
