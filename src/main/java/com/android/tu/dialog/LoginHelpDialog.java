package com.android.tu.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.aldano.startup.R;

/**
 * Login help popup: the message popup with the help text and a button that hands on to the
 * callback, which opens the website, then closes the popup.
 */
public class LoginHelpDialog extends MessageDialog {

	private final ShareCallback callback;

	public LoginHelpDialog(Activity activity, ShareCallback callback) {
		super(activity, activity.getString(R.string.tu_login_help));
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		callback.onShareFinished();
		super.onClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.dialog_ok_btn)).setText(R.string.tu_visit_website);
	}
}
