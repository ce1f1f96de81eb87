/*
 * Cancel listener that ProgressTask attaches to the shared progress dialog; it dismisses whichever
 * dialog is cancelled.
 */
package app.page;

import android.content.DialogInterface;

class ProgressCancelListener implements DialogInterface.OnCancelListener {
    final ProgressTask progressTask;

    ProgressCancelListener(ProgressTask progressTask) {
        this.progressTask = progressTask;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }
}
