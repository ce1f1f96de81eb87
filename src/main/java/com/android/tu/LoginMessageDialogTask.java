/*
 * Shows a cancelable message dialog with an OK button on the login screen and keeps it in the
 * activity's shared dialog field.
 */
package com.android.tu;

import android.app.AlertDialog;

class LoginMessageDialogTask implements Runnable {

	final LoginActivity activity;
	final String message;

	LoginMessageDialogTask(LoginActivity parent, final String message) {
		this.activity = parent;
		this.message = message;
	}

	@Override
	public void run() {
		// Any message still showing is closed before the field is overwritten, so at most one of
		// these dialogs stays on screen.
		if (this.activity.dialog != null && this.activity.dialog.isShowing()) {
			this.activity.dialog.dismiss();
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this.activity.getActivityContext());
		builder.setMessage(message).setCancelable(true).setPositiveButton("OK", new LoginMessageOkListener(this));
		activity.dialog = builder.create();
		activity.dialog.show();
	}

}
