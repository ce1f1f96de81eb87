package com.android.tu.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.aldano.startup.R;

/**
 * Login help popup. Its button hands on to the callback, which opens the website, then closes the
 * popup.
 */
public class LoginHelpDialog extends Dialog implements View.OnClickListener {

	private final ShareCallback callback;

	public LoginHelpDialog(Activity activity, ShareCallback callback) {
		super(activity);
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		callback.onShareFinished();
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tu_dialog_message);
		((TextView) findViewById(R.id.dialog_message)).setText(R.string.tu_login_help);
		TextView button = (TextView) findViewById(R.id.dialog_ok_btn);
		button.setText(R.string.tu_visit_website);
		button.setOnClickListener(this);
	}
}
