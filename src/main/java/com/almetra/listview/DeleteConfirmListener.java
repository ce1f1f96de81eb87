/*
 * Confirms a wallet delete: the row position captured when the dialog was built goes to
 * deleteWallet, and then the dialog closes.
 */
package com.almetra.listview;

import android.content.DialogInterface;

class DeleteConfirmListener implements android.content.DialogInterface.OnClickListener {
    final WalletListViewFragment activity;
    final int position;
    DeleteConfirmListener(WalletListViewFragment pg, int int1) {
        activity = pg;
        position = int1;
    }
    public void onClick(DialogInterface dialog, int button) {
        activity.deleteWallet(position);
        dialog.dismiss();
    }
}
