/*
 * Shows a cancelable alert with the app name as title and the internet-problem message. The OK
 * button and cancelling both dismiss the dialog and call dismissProgress on the edit profile
 * activity, so closing the dialog either way also hides the progress indicator.
 */
package com.android.tu;

import android.app.AlertDialog;

import com.aldano.startup.R;

class InternetProblemDialogTask implements Runnable {

	final EditProfileActivity activity;

	InternetProblemDialogTask(EditProfileActivity parent) {
		this.activity = parent;
	}

	@Override
	public void run() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this.activity.getActivityContext());
		builder.setTitle(this.activity.getResources().getString(R.string.app_name));
		builder.setMessage(this.activity.getResources().getString(R.string.internet_problem));
		builder.setPositiveButton("OK", new InternetProblemOkListener(this));
		builder.setOnCancelListener(new InternetProblemCancelListener(this));
		builder.setCancelable(true);
		builder.create().show();
	}

}
