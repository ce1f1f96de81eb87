/*
 * Handles the Yes button: clears the showing flag, has clearErrors pass every queued failed
 * request to the tracker and empty the queue, then cancels the dialog.
 */
package app.itemloader;

import android.content.DialogInterface;

final class DialogPositiveListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int id) {
        ErrorDialogManager.dialogShowing = false;
        ErrorDialogManager.clearErrors();
        dialog.cancel();
    }
}
