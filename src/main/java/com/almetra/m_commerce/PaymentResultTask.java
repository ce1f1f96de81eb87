package com.almetra.m_commerce;

import android.content.Intent;

/**
 * Opens the configured result page. It passes the push data unchanged, under the same key the
 * payment screen read it from.
 */
class PaymentResultTask implements Runnable {

	final PaymentActivity activity;

	PaymentResultTask(PaymentActivity activity)
	{
		super();
		this.activity = activity;
	}

	public void run()
	{
		activity.dismissProgress();
		Intent int1 = new Intent();
		int1.putExtra("need_replace", false);
		int1.putExtra("check_out_push_str_data", activity.pushData);
		activity.startDetailPage(activity.getPageSettings().properties.myPageConfig.paymentDetailComponentId, int1);
	}
}
