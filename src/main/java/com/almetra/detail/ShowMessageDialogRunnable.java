/*
 * Shows a cancelable alert titled with the app name and carrying the given message. OK and cancel
 * both go through listeners that dismiss the dialog and then the detail screen's progress dialog.
 * A progress indicator still open when the message appears therefore closes once the message is
 * acknowledged.
 */
package com.almetra.detail;

import android.app.AlertDialog;

import app.resources.StringIds;

class ShowMessageDialogRunnable implements Runnable {
	final DetailActivity fragment;
	final String message;

	// ===========================================================
	// Constructors
	// ===========================================================

	ShowMessageDialogRunnable(DetailActivity fragment, String message) {
		this.fragment = fragment;
		this.message = message;
	}

	// ===========================================================
	// methods from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				fragment.getActivityContext());
		builder.setTitle(fragment.getResources().getString(StringIds.app_name));
		builder.setMessage(message);
		builder.setPositiveButton("OK", new MessageDialogOkListener(this));
		builder.setOnCancelListener(new MessageDialogCancelListener(this));

		builder.setCancelable(true);

		builder.create().show();
	}

}
