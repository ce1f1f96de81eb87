/*
 * Runnable that shows a long toast on the activity's own context saying the profile edit failed.
 */
package com.android.tu;

import android.widget.Toast;

class EditProfileFailToast implements Runnable {

	final EditProfileActivity activity;

	EditProfileFailToast(EditProfileActivity parent) {
		this.activity = parent;
	}

	@Override
	public void run() {
		Toast.makeText(this.activity.getActivityContext(), "EditProfile Fail", Toast.LENGTH_LONG).show();
	}
}
