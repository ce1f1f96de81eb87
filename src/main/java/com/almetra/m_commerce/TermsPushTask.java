/*
 * Closes the progress dialog and opens the page set as paymentComponentId, passing pushData as the
 * check_out_push_str_data string extra.
 */
package com.almetra.m_commerce;

import android.content.Intent;

class TermsPushTask implements Runnable{

	final TermofServiceActivity activity;
	TermsPushTask(TermofServiceActivity activity)
	{
		super();
		this.activity = activity;
	}

	public void run()
	{
		activity.dismissProgress();
		Intent int1 = new Intent();
		int1.putExtra("check_out_push_str_data", activity.pushData);
		activity.startDetailPage(activity.getPageSettings().properties.myPageConfig.paymentComponentId, int1);
	}
}
