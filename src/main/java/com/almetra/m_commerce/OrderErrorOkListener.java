/*
 * Handles the OK button of the order error dialog: it closes the dialog and the
 * PaymentDetailActivity progress indicator, just as cancelling does.
 */
package com.almetra.m_commerce;

import android.content.DialogInterface;

class OrderErrorOkListener implements android.content.DialogInterface.OnClickListener {

	final OrderErrorTask errorTask;
	OrderErrorOkListener(OrderErrorTask errorTask)
	{
		super();
		this.errorTask = errorTask;
	}

	public void onClick(DialogInterface dialog, int whichButton)
	{
		dialog.dismiss();
		errorTask.orderDetail.dismissProgress();
	}
}
