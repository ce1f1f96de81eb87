/*
 * When the message dialog is cancelled, it is dismissed and then the detail screen's progress
 * dialog is hidden, as with the OK button.
 */
package com.almetra.detail;

import android.content.DialogInterface;

class MessageDialogCancelListener implements DialogInterface.OnCancelListener {
	final ShowMessageDialogRunnable owner;

	MessageDialogCancelListener(ShowMessageDialogRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
		owner.fragment.dismissProgress();
	}
}
