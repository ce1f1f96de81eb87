package com.android.tu.dialog;

import android.app.Activity;

import com.aldano.startup.R;

/**
 * Popup telling that a request to the server failed.
 */
public class LoadingDialog extends MessageDialog {

	public LoadingDialog(Activity activity) {
		super(activity, activity.getResources().getString(R.string.tu_request_failed));
	}
}
