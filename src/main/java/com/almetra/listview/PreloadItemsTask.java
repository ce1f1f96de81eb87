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
		// Runs on a worker thread, so requestList, showEmptyState and refreshListView are all
		// called off the UI thread.
		if (listFragment.needReload) {
			listFragment.requestList(true);
			listFragment.requestList(false);
		}else{
			listFragment.requestList(false);
		}
		if(listFragment.noItemResult){
			listFragment.showEmptyState();
		}
		// Refresh only when both the order and the item map have entries.
		if (listFragment.listOrdering.size() > 0 && listFragment.itemsById.size() > 0) {
			listFragment.refreshListView();
		} 
		return null;
	}
}
