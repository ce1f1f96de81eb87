/*
 * Positive-button listener for the reward list's item alert; any press just dismisses the dialog
 * and leaves list state unchanged.
 */
package com.almetra.membercard;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final MemberRewardListActivity activity;
    DismissListener(final MemberRewardListActivity activity){ this.activity = activity; }
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
