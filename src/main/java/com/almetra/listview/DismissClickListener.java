/*
 * Handles the dialog's No button by closing the dialog. Nothing is deleted.
 */
package com.almetra.listview;

import android.content.DialogInterface;

class DismissClickListener implements android.content.DialogInterface.OnClickListener {
    final WalletListViewFragment activity;
    DismissClickListener(WalletListViewFragment pg) {
        activity = pg;
    }
    public void onClick(DialogInterface dialog, int button) {
        dialog.dismiss();
    }
}
