package com.almetra.widgetfragment;

import android.content.Intent;

/**
 * A sign-up opened from a login page goes back to the page that asked, logged in.
 */
class FormLoginResultRunnable implements Runnable {
	final FormCustomFragmentActivity activity;

	FormLoginResultRunnable(FormCustomFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent resultIntent = new Intent();
		resultIntent.putExtra("is_login_result", true);
		activity.updateTopIntent(resultIntent);
	}
}
