package com.android.tu;

/**
 * Runnable that calls the login screen's refresh.
 */
class LoginRefreshTask implements Runnable {

	final LoginActivity activity;

	LoginRefreshTask(LoginActivity parent) {
		this.activity = parent;
	}

	@Override
	public void run() {
		this.activity.refresh();
	}

}
