/*
 * Resets ErrorDialogManager.dialogShowing when the error dialog is cancelled, so the next load
 * error can open a new dialog.
 */
package app.itemloader;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface dialog) {
        ErrorDialogManager.dialogShowing = false;
    }
}
