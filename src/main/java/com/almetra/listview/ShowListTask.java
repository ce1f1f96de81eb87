/*
 * Shows ListViewFragment's list and hides its progress and no-item views. doInBackground does
 * nothing, so the change simply runs in onPostExecute on the main thread.
 */
package com.almetra.listview;

import android.os.AsyncTask;
import android.view.View;

class ShowListTask extends AsyncTask<Void, Void, Void> {

	final ListViewFragment owner;

	ShowListTask(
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
		
		owner.progressView.setVisibility(View.GONE);
		owner.noItemLayout.setVisibility(View.GONE);
		owner.listView.setVisibility(View.VISIBLE);

	}
}
