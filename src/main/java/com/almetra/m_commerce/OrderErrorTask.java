/*
 * Shows the server's error message for an order lookup in an alert titled with the app name. It
 * runs on the main thread, and both the OK button and cancelling close the dialog along with the
 * progress indicator of PaymentDetailActivity.
 */
package com.almetra.m_commerce;

import android.app.AlertDialog;

import app.resources.StringIds;

class OrderErrorTask implements Runnable {

	final PaymentDetailActivity orderDetail;
	final String message;
	OrderErrorTask(PaymentDetailActivity orderDetail, String message)
	{
		super();
		this.orderDetail = orderDetail;
		this.message = message;
	}

	public void run()
	{
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(orderDetail.getActivityContext());
		alertBuilder.setTitle(orderDetail.getResources().getString(StringIds.app_name));
		alertBuilder.setMessage(message);
		alertBuilder.setPositiveButton("OK", new OrderErrorOkListener(this));
		alertBuilder.setOnCancelListener(new OrderErrorCancelListener(this));
		// A cancellable dialog can also be closed with the back key, which reaches
		// OrderErrorCancelListener rather than the OK listener.
		alertBuilder.setCancelable(true);
		AlertDialog alert1 = alertBuilder.create();
		alert1.show();
	}
}
