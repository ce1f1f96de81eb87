/*
 * Switches OrderHistoryActivity to the empty state, hiding the progress and list layouts;
 * showNoItems posts it to the main thread after setting hasError.
 */
package com.almetra.m_commerce;

import android.view.View;

class ShowNoItemRunnable implements Runnable
{
	final OrderHistoryActivity activity;

	ShowNoItemRunnable(OrderHistoryActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.progressLayout.setVisibility(View.GONE);
		activity.noItemLayout.setVisibility(View.VISIBLE);
		activity.listView.setVisibility(View.GONE);
	}

}
