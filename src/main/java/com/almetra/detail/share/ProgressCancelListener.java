/*
 * Cancel hook for the share progress dialog that dismisses the dialog when the user cancels it.
 */
package com.almetra.detail.share;

import android.content.DialogInterface;

class ProgressCancelListener implements DialogInterface.OnCancelListener {

    final ShowProgressRunnable owner;

    ProgressCancelListener(ShowProgressRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }
}
