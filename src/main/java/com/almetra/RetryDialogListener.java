/*
 * Yes button of the connection error dialog: restarts the config load with the error type captured
 * when the dialog was built.
 */
package com.almetra;

import android.content.DialogInterface;

class RetryDialogListener implements DialogInterface.OnClickListener {
	final LoaderActivity activity;
	final ErrorType errorType;

	RetryDialogListener(LoaderActivity activity, ErrorType errorType) {
		this.activity = activity;
		this.errorType = errorType;
	}

	@Override
	public void onClick(DialogInterface button, int id) {
		activity.startResourceLoad(errorType);
	}

}
