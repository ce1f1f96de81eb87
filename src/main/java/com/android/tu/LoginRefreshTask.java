package com.android.tu;

/**
 * Runnable that closes the login screen, so the screen below resumes with the new login state.
 */
class LoginRefreshTask implements Runnable {

	final LoginActivity activity;

	LoginRefreshTask(LoginActivity parent) {
		this.activity = parent;
	}

	@Override
	public void run() {
		this.activity.finish();
	}

}
