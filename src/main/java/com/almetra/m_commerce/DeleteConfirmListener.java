/*
 * Positive-button handler for the delete dialog: it asks the activity to remove the item at the
 * position captured when the dialog opened, then closes the dialog.
 */
package com.almetra.m_commerce;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final MyCartActivity activity;
    final int position;

    DeleteConfirmListener(MyCartActivity act, int pos) {
        this.activity = act;
        this.position = pos;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {

        this.activity.removeCartItem(this.position);

        dialog.dismiss();
    }
}
