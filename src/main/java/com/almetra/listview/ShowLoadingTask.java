/*
 * Shows ListViewFragment's progress view and hides its no-item layout and list. doInBackground
 * does nothing, so the switch simply runs in onPostExecute on the main thread.
 */
package com.almetra.listview;

import android.os.AsyncTask;
import android.view.View;

class ShowLoadingTask extends AsyncTask<Void, Void, Void> {

	final ListViewFragment owner;

	ShowLoadingTask(
			ListViewFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		
		owner.progressView.setVisibility(View.VISIBLE);
		owner.noItemLayout.setVisibility(View.GONE);
		owner.listView.setVisibility(View.GONE);

	}
}
