/*
 * Switches OrderHistoryActivity to the list state, hiding the progress and empty layouts; because
 * it touches views, showList posts it through runOnMainThread.
 */
package com.almetra.m_commerce;

import android.view.View;

class ShowListRunnable implements Runnable
{
	final OrderHistoryActivity activity;

	ShowListRunnable(OrderHistoryActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.progressLayout.setVisibility(View.GONE);
		activity.listView.setVisibility(View.VISIBLE);
		activity.noItemLayout.setVisibility(View.GONE);
	}

}
