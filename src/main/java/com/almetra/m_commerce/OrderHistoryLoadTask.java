/*
 * Runs the order history fetch for OrderHistoryActivity. Before it runs, it shows the progress
 * layout. In the background it issues the order requests, with a cached one first while firstLoad
 * is true. Then, going by the activity's current hasError and orders, it shows the empty layout or
 * starts a list update.
 */
package com.almetra.m_commerce;

import android.os.AsyncTask;

public class OrderHistoryLoadTask extends AsyncTask<Void, Void, Void>
{

	final OrderHistoryActivity activity;

	protected OrderHistoryLoadTask(OrderHistoryActivity activity)
	{
		this.activity = activity;
	}

	protected Void loadData(Void... params)
	{
		if (activity.firstLoad)
		{
			activity.requestOrders(true);
			activity.requestOrders(false);
		}
		else
			activity.requestOrders(false);

		if (activity.hasError)
			activity.showNoItems();

		if (activity.orders.size() > 0)
		{
			activity.startListUpdate();
		}

		return null;
	}

	@Override
	protected Void doInBackground(Void... params)
	{
		return loadData(params);
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		activity.showProgress();
	}
}
