/*
 * Shows the load-error dialog for one request through ErrorDialogManager.showLoadError with the
 * fragment's context. BaseListviewFragment.onError starts it right after showError, and the empty
 * doInBackground posts the call to the UI thread.
 */
package com.almetra.listview;

import android.os.AsyncTask;
import app.itemloader.ErrorDialogManager;
import com.obdavel.loader.LoadRequest;

class ShowLoadErrorTask extends AsyncTask<Void, Void, Void> {
	final BaseListviewFragment fragment;
	final LoadRequest request;
	ShowLoadErrorTask(BaseListviewFragment fragment, LoadRequest request) {
		super();
		this.fragment = fragment;
		this.request = request;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		ErrorDialogManager.showLoadError(request, fragment.context);
	}
}
