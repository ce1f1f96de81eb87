package com.almetra.detail;

import android.content.DialogInterface;

/**
 * Closes the QR result dialog when it is cancelled.
 */
class DialogCancelListener implements DialogInterface.OnCancelListener {
	final DetailActivity fragment;

	DialogCancelListener(DetailActivity fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
	}
}
