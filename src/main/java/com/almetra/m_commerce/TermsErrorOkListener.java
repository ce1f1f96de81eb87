/*
 * Handles the OK button of the terms error dialog: it closes the dialog and the
 * TermofServiceActivity progress indicator, just as cancelling does.
 */
package com.almetra.m_commerce;

import android.content.DialogInterface;

class TermsErrorOkListener implements android.content.DialogInterface.OnClickListener {

	final TermsErrorTask errorTask;
	TermsErrorOkListener(TermsErrorTask errorTask)
	{
		super();
		this.errorTask = errorTask;
	}

	public void onClick(DialogInterface dialog, int whichButton)
	{
		dialog.dismiss();
		errorTask.activity.dismissProgress();
	}
}
