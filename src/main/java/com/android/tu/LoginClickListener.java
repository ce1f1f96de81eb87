/*
 * Login screen click handler: the login button calls attemptLogin, and the forgot-password link
 * opens a LoginHelpDialog built with the activity's parent.
 */
package com.android.tu;

import android.util.Log;
import android.view.View;

import com.android.tu.dialog.LoginHelpDialog;

class LoginClickListener implements View.OnClickListener {

	final LoginActivity activity;

	LoginClickListener(LoginActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(View v) {
		if(v.equals(activity.loginButton)) {
			activity.attemptLogin();

		} else if(v.equals(activity.forgotPasswordLink)) {
			// Any exception while building or showing the help dialog is logged and dropped, and
			// the screen stays as it was.
			try {
				LoginHelpDialog dialog = new LoginHelpDialog(activity.getParent(), this.activity);
				dialog.show();
			} catch(Exception ex) {
				Log.e("LOGINACTIVITY", ex.toString());
			}
		}
	}

}
