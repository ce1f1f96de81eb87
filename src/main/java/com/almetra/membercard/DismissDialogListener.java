/*
 * Dialog button listener for the wallet activity that closes the dialog whichever button index was
 * pressed.
 */
package com.almetra.membercard;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final MemberCardRewardActivity2 wallet;
    DismissDialogListener(MemberCardRewardActivity2 activity) { wallet = activity; }
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
