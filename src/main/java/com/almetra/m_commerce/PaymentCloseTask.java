package com.almetra.m_commerce;

/**
 * Closes the payment screen on the UI thread once the fail URL has finished loading.
 */
class PaymentCloseTask implements Runnable {

	final PaymentActivity activity;

	PaymentCloseTask(PaymentActivity activity)
	{
		super();
		this.activity = activity;
	}

	public void run()
	{
		activity.handleBackNoManage();
	}
}
