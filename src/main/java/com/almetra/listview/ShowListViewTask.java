/*
 * Hides the notification fragment's progress bar and list view on the UI thread and shows its
 * no-item layout. GONE views take no layout space, so only the no-item layout remains.
 */
package com.almetra.listview;

import android.os.AsyncTask;
import android.view.View;

class ShowListViewTask extends AsyncTask<Void, Void, Void> {
	final NotificationListViewFragment listFragment;
	ShowListViewTask(NotificationListViewFragment fragment) {
		super();
		this.listFragment = fragment;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		listFragment.progressBar.setVisibility(View.GONE);
		listFragment.noItemLayout.setVisibility(View.VISIBLE);
		listFragment.listView.setVisibility(View.GONE);
	}
}
