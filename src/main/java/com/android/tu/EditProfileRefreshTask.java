package com.android.tu;

/**
 * Runnable that calls the edit profile screen's refresh.
 */
class EditProfileRefreshTask implements Runnable {

	final EditProfileActivity activity;

	EditProfileRefreshTask(EditProfileActivity parent) {
		this.activity = parent;
	}

	@Override
	public void run() {
		this.activity.refresh();
	}

}
