/*
 * No button of the connection error dialog: cancels the dialog, then finishes the loader activity.
 */
package com.almetra;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final LoaderActivity activity;

	CancelDialogListener(LoaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int arg1) {
		dialog.cancel();
		activity.finish();
	}

}
