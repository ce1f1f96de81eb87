/*
 * Shows a short toast from onSuccess when a response fails while a member code is set.
 */
package com.almetra;

import android.widget.Toast;

class OpenOtherAppToastRunnable implements Runnable {
	final LoaderActivity activity;

	OpenOtherAppToastRunnable(LoaderActivity owner) {
		this.activity = owner;
	}

	@Override
	public void run() {
		Toast.makeText(activity, "Open form Another App", Toast.LENGTH_SHORT).show();
	}
}
