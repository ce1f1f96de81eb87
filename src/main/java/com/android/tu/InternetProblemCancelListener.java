/*
 * When the internet-problem dialog is cancelled, for example with the back key, it is dismissed
 * and the edit profile progress indicator is hidden.
 */
package com.android.tu;

import android.content.DialogInterface;

class InternetProblemCancelListener implements DialogInterface.OnCancelListener {

	final InternetProblemDialogTask task;

	InternetProblemCancelListener(InternetProblemDialogTask parent) {
		this.task = parent;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
		this.task.activity.dismissProgress();
	}
}
