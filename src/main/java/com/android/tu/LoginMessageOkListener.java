/*
 * OK closes the dialog currently held in the login activity's dialog field rather than the dialog
 * passed in.
 */
package com.android.tu;

import android.content.DialogInterface;

class LoginMessageOkListener implements DialogInterface.OnClickListener {

	final LoginMessageDialogTask task;

	LoginMessageOkListener(LoginMessageDialogTask parent) {
		this.task = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.task.activity.dialog.dismiss();
	}

}
