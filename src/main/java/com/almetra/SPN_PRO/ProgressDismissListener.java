/*
 * Reports the progress dialog's dismissal to the owning activity's onProgressChanged hook, reached
 * through the ShowProgressRunnable that created the dialog.
 */
package com.almetra.SPN_PRO;

import android.content.DialogInterface;

class ProgressDismissListener implements DialogInterface.OnDismissListener {
    final ShowProgressRunnable parent;

    ProgressDismissListener(ShowProgressRunnable paramShowProgressRunnable) {
        this.parent = paramShowProgressRunnable;
    }

    public void onDismiss(DialogInterface paramDialogInterface) {
        this.parent.activity.onProgressChanged();
    }
}
