/*
 * Handles the No button by clearing the showing flag and cancelling the dialog, which leaves
 * queued failed requests in place without passing them on.
 */
package app.itemloader;

import android.content.DialogInterface;

final class DialogNegativeListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int id) {
        ErrorDialogManager.dialogShowing = false;
        dialog.cancel();
    }
}
