/*
 * Submits the login when Enter goes down in the password field. Any other view, key or action
 * returns false, so normal input carries on.
 */
package com.android.tu;

import android.view.KeyEvent;
import android.view.View;

class LoginKeyListener implements View.OnKeyListener {

	final LoginActivity activity;

	LoginKeyListener(LoginActivity parent) {
		this.activity = parent;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (v.equals(activity.passwordInput)) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				switch (keyCode) {
				case KeyEvent.KEYCODE_ENTER:
					activity.attemptLogin();
					return true;
				}
			}
		}
		return false;
	}

}
