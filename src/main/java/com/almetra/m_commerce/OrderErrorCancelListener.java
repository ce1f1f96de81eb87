/*
 * Handles cancelling the order error dialog: it closes the dialog and the PaymentDetailActivity
 * progress indicator, just as the OK button does.
 */
package com.almetra.m_commerce;

import android.content.DialogInterface;

class OrderErrorCancelListener implements android.content.DialogInterface.OnCancelListener {

	final OrderErrorTask errorTask;
	OrderErrorCancelListener(OrderErrorTask errorTask)
	{
		super();
		this.errorTask = errorTask;
	}

	public void onCancel(DialogInterface dialog)
	{
		dialog.dismiss();
		errorTask.orderDetail.dismissProgress();
	}
}
