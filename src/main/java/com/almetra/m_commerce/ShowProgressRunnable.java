/*
 * Switches OrderHistoryActivity to the loading state so that only the progress layout is visible;
 * showProgress posts it before each history load.
 */
package com.almetra.m_commerce;

import android.view.View;

class ShowProgressRunnable implements Runnable
{
	final OrderHistoryActivity activity;

	ShowProgressRunnable(OrderHistoryActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.progressLayout.setVisibility(View.VISIBLE);
		activity.listView.setVisibility(View.GONE);
		activity.noItemLayout.setVisibility(View.GONE);
	}

}
