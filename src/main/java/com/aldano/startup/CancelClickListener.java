/*
 * Handles the negative button of the connection error dialog: it cancels the dialog and then
 * finishes the splash activity held by the owning runnable.
 */
package com.aldano.startup;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final ConnectionErrorRunnable owner;

    CancelClickListener(ConnectionErrorRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        owner.activity.finish();
    }
}
