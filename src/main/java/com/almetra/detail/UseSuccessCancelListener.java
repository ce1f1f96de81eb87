package com.almetra.detail;

import android.content.DialogInterface;

/**
 * Closes the use-success dialog when it is cancelled.
 */
class UseSuccessCancelListener implements DialogInterface.OnCancelListener {
	final DetailActivity fragment;

	UseSuccessCancelListener(DetailActivity fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
	}
}
