/*
 * Shows the load-error dialog for a failed request through ErrorDialogManager.showLoadError, using
 * the notification fragment's context. doInBackground is empty, so the only effect is this call in
 * onPostExecute on the UI thread.
 */
package com.almetra.listview;

import android.os.AsyncTask;
import app.itemloader.ErrorDialogManager;
import com.obdavel.loader.LoadRequest;

class LoadItemTask extends AsyncTask<Void, Void, Void> {
	final LoadRequest request;
	final NotificationListViewFragment listFragment;
	LoadItemTask(NotificationListViewFragment fragment, LoadRequest request) {
		super();
		this.listFragment = fragment;
		this.request = request;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		ErrorDialogManager.showLoadError(request, listFragment.context);
	}

}
