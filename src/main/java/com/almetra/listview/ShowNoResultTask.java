/*
 * Shows GridViewFragment's no-item layout and hides its progress bar and grid, logging the change.
 * doInBackground does nothing, so the views change in onPostExecute on the main thread, and the
 * grid's views must already be bound.
 */
package com.almetra.listview;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

class ShowNoResultTask extends AsyncTask<Void, Void, Void> {

	final GridViewFragment showNoResult;

	ShowNoResultTask(
			GridViewFragment showNoResult) {
		super();
		this.showNoResult = showNoResult;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		Log.i("GridViewFragment", "showNoResult");
		showNoResult.progressBar.setVisibility(View.GONE);
		showNoResult.noItemLayout.setVisibility(View.VISIBLE);
		showNoResult.gridView.setVisibility(View.GONE);
	}

}
