/*
 * Loads an order's details for OrderDetailActivity in the same steps as OrderHistoryLoadTask. It
 * shows the loading state first, then requests the details, cached and then network while
 * firstLoad is true. It shows the error state if loadFailed is set and calls loadItems when
 * orderItems is not empty.
 */
package com.almetra.m_commerce;

import android.os.AsyncTask;

public class OrderListLoadTask extends AsyncTask<Void, Void, Void>
{

	final OrderDetailActivity activity;

	protected OrderListLoadTask(OrderDetailActivity activity)
	{
		this.activity = activity;
	}

	protected Void loadData(Void... params)
	{
		if (activity.firstLoad)
		{
			activity.requestOrderDetail(true);
			activity.requestOrderDetail(false);
		}
		else
			activity.requestOrderDetail(false);

		if (activity.loadFailed)
			activity.showErrorState();

		if (activity.orderItems.size() > 0)
		{
			activity.loadItems();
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
		activity.showLoadingState();
	}
}
