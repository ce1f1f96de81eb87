/*
 * Moves the fragment's showEmpty call to the UI thread. updateList starts this task right after
 * showLoading, and the isCancelled check skips the call once a newer task has replaced this one.
 */
package com.almetra.listview;

import android.os.AsyncTask;

public class ReloadItemsTask extends AsyncTask<Void, Void, Void> {
	final BaseListviewFragment fragment;
	protected ReloadItemsTask(BaseListviewFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		if(!isCancelled()){
			fragment.showEmpty();
		}
	}
}
