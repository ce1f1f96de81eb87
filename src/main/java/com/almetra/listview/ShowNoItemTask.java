/*
 * Shows ListViewFragment's no-item layout and hides its progress view and list. doInBackground
 * does nothing, so the switch simply runs in onPostExecute on the main thread.
 */
package com.almetra.listview;

import android.os.AsyncTask;
import android.view.View;

class ShowNoItemTask extends AsyncTask<Void, Void, Void> {

	final ListViewFragment owner;

	ShowNoItemTask(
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
		owner.noItemLayout.setVisibility(View.VISIBLE);
		owner.listView.setVisibility(View.GONE);

	}
}
