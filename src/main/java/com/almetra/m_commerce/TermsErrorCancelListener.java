/*
 * Handles cancelling the terms error dialog: it closes the dialog and the TermofServiceActivity
 * progress indicator, just as the OK button does.
 */
package com.almetra.m_commerce;

import android.content.DialogInterface;

class TermsErrorCancelListener implements android.content.DialogInterface.OnCancelListener {

	final TermsErrorTask errorTask;
	TermsErrorCancelListener(TermsErrorTask errorTask)
	{
		super();
		this.errorTask = errorTask;
	}

	public void onCancel(DialogInterface dialog)
	{
		dialog.dismiss();
		errorTask.activity.dismissProgress();
	}
}
