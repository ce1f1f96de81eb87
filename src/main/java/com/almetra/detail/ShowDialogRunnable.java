package com.almetra.detail;

import android.app.AlertDialog;

/**
 * Started on a worker thread; the dialog itself is shown on the main thread.
 */
class ShowDialogRunnable implements Runnable {
	final DetailActivity fragment;
	final AlertDialog alert;

	ShowDialogRunnable(DetailActivity fragment, AlertDialog alert) {
		this.fragment = fragment;
		this.alert = alert;
	}

	@Override
	public void run() {
		fragment.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				alert.show();
			}
		});
	}
}
