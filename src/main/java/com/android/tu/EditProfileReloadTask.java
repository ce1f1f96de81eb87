/*
 * Runnable that only hides the edit profile activity's progress indicator through dismissProgress.
 */
package com.android.tu;

class EditProfileReloadTask implements Runnable {

	final EditProfileActivity activity;

	EditProfileReloadTask(EditProfileActivity parent) {
		this.activity = parent;
	}

	@Override
	public void run() {
		this.activity.dismissProgress();
	}
}
