/*
 * Shows a message dialog without a title. The text is given to the constructor and applied in
 * onCreate, and the OK button's clicks go to this dialog's onClick, which dismisses it. Subclasses
 * that override onClick must call super to close.
 */
package com.android.tu.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.aldano.startup.R;

/**
 * Popup showing one message, such as a privilege code, with an OK button that closes it.
 */
public class MessageDialog extends Dialog implements View.OnClickListener {

	private final String message;

	public MessageDialog(Activity activity, String message) {
		super(activity);
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws an exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tu_dialog_message);
		((TextView) findViewById(R.id.dialog_message)).setText(message);
		findViewById(R.id.dialog_ok_btn).setOnClickListener(this);
	}
}
