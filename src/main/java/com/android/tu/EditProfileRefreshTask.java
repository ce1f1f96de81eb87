package com.android.tu;

/**
 * Runnable that closes the edit profile screen, so the screen below resumes with the saved profile.
 */
class EditProfileRefreshTask implements Runnable {

	final EditProfileActivity activity;

	EditProfileRefreshTask(EditProfileActivity parent) {
		this.activity = parent;
	}

	@Override
	public void run() {
		this.activity.finish();
	}

}
