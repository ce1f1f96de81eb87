/*
 * Shows a short Retrieving data toast; posted when a member code triggers the items request.
 */
package com.almetra;

import android.widget.Toast;

class RetrievingDataToastRunnable implements Runnable {
	final LoaderActivity activity;

	RetrievingDataToastRunnable(LoaderActivity owner) {
		this.activity = owner;
	}

	@Override
	public void run() {
		Toast.makeText(activity, "Retrieving data...", Toast.LENGTH_SHORT).show();
	}
}
