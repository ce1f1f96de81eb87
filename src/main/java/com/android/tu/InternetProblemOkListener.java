/*
 * Pressing OK on the internet-problem dialog closes it and hides the progress indicator of the
 * edit profile activity.
 */
package com.android.tu;

import android.content.DialogInterface;

class InternetProblemOkListener implements DialogInterface.OnClickListener {

	final InternetProblemDialogTask task;

	InternetProblemOkListener(InternetProblemDialogTask parent) {
		this.task = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.task.activity.dismissProgress();
	}

}
