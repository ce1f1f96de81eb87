/*
 * Shows the activity's prebuilt error dialog; posted to run on the main thread.
 */
package com.almetra;

class ShowErrorDialogRunnable implements Runnable {
	final LoaderActivity activity;

	ShowErrorDialogRunnable(LoaderActivity act) {
		activity = act;
	}

	@Override
	public void run() {
		activity.errorDialog.show();
	}

}
