/*
 * Closes a dialog when the user cancels it; the fragment passed in is kept in a final field.
 */
package com.almetra.listview;

import android.content.DialogInterface;

class CancelListener implements android.content.DialogInterface.OnCancelListener {
    final WalletListViewFragment activity;
    CancelListener(WalletListViewFragment pg) {
        activity = pg;
    }
    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
