/*
 * The OK button of the message dialog dismisses it and then hides the detail screen's progress
 * dialog, as cancelling does.
 */
package com.almetra.detail;

import android.content.DialogInterface;

class MessageDialogOkListener implements DialogInterface.OnClickListener {
	final ShowMessageDialogRunnable owner;

	MessageDialogOkListener(ShowMessageDialogRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.fragment.dismissProgress();
	}
}
