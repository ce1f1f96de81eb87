/*
 * Negative-button handler for the cart's delete dialog: it closes the dialog and leaves the cart
 * unchanged.
 */
package com.almetra.m_commerce;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final MyCartActivity activity;

    CancelClickListener(MyCartActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
