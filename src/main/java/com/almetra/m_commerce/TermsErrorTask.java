/*
 * Shows a server or parse error from the terms screen in a cancellable alert titled with the app
 * name. Both the OK button and cancelling close the dialog along with the progress indicator of
 * TermofServiceActivity.
 */
package com.almetra.m_commerce;

import android.app.AlertDialog;

import app.resources.StringIds;

class TermsErrorTask implements Runnable {

	final String message;
	final TermofServiceActivity activity;
	TermsErrorTask(TermofServiceActivity activity, String message)
	{
		super();
		this.activity = activity;
		this.message = message;
	}

	public void run()
	{
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity.getActivityContext());
		alertBuilder.setTitle(activity.getResources().getString(StringIds.app_name));
		alertBuilder.setMessage(message);
		alertBuilder.setPositiveButton("OK", new TermsErrorOkListener(this));
		alertBuilder.setOnCancelListener(new TermsErrorCancelListener(this));
		alertBuilder.setCancelable(true);
		AlertDialog alert1 = alertBuilder.create();
		alert1.show();
	}
}
