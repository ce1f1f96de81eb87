/*
 * Lets OrderHistoryActivity rebind its list on the UI thread. The background step does nothing,
 * and onPostExecute calls updateList unless the task was cancelled, so an update that a newer one
 * cancelled never binds.
 */
package com.almetra.m_commerce;

import android.os.AsyncTask;

public class OrderListUpdateTask extends AsyncTask<Void, Void, Void>
{
	final OrderHistoryActivity activity;

	protected OrderListUpdateTask(OrderHistoryActivity activity)
	{
		this.activity = activity;
	}

	protected Void loadData(Void... params)
	{
		return null;
	}

	protected void onResult(Void result)
	{
		if (isCancelled())
			return;

		activity.updateList();
	}

	@Override
	protected Void doInBackground(Void... params)
	{
		return loadData(params);
	}

	@Override
	protected void onPostExecute(Void result)
	{
		onResult(result);
	}

}
