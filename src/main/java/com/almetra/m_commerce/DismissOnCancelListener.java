/*
 * Closes the cart's delete dialog when it is cancelled, for example with the back key, and leaves
 * the cart unchanged.
 */
package com.almetra.m_commerce;

import android.content.DialogInterface;

class DismissOnCancelListener implements android.content.DialogInterface.OnCancelListener {

    final MyCartActivity activity;

    DismissOnCancelListener(MyCartActivity act) {
        this.activity = act;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
