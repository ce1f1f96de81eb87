package com.almetra.listview;

import android.os.AsyncTask;

public class PreloadItemsTask extends AsyncTask<Void, Void, Void> {
	final NotificationListViewFragment listFragment;
	protected PreloadItemsTask(NotificationListViewFragment fragment) {
		super();
		this.listFragment = fragment;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// Runs on a worker thread, so requestList is called off the UI thread; showEmptyState
		// and refreshListView run on the UI thread in onPostExecute.
		if (listFragment.needReload) {
			listFragment.requestList(true);
			listFragment.requestList(false);
		}else{
			listFragment.requestList(false);
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		if(listFragment.noItemResult){
			listFragment.showEmptyState();
		}
		// Refresh only when both the order and the item map have entries.
		if (listFragment.listOrdering.size() > 0 && listFragment.itemsById.size() > 0) {
			listFragment.refreshListView();
		} 
	}
}
