package com.almetra.detail;

import android.content.DialogInterface;

/**
 * Closes the use-success dialog and refreshes the item status.
 */
class UseSuccessClickListener implements DialogInterface.OnClickListener {
	final DetailActivity fragment;

	UseSuccessClickListener(DetailActivity fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		fragment.requestStatus();
	}
}
