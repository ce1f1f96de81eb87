/*
 * An AsyncTask with an empty background step. Once it finishes, it switches the owning
 * PopupListviewFragment to its empty state on the main thread: progress and list are hidden and
 * the empty view is shown. It mirrors LoadingCompleteTask, which shows the list instead.
 */
package com.almetra.nearby;

import android.os.AsyncTask;
import android.view.View;

class ShowEmptyStateTask extends AsyncTask<Void, Void, Void> {

	final PopupListviewFragment owner;
	
	ShowEmptyStateTask (PopupListviewFragment knownOwner) {
		super ();
		owner = knownOwner;
	}
	
	protected Void doInBackgroundWork (Void... params)
	{
		return null;
	}
	
	protected void showErrorView (Void result)
	{
		super.onPostExecute (result);
		owner.progressView.setVisibility (View.GONE);
		owner.emptyView.setVisibility (View.VISIBLE);
		owner.listView.setVisibility (View.GONE);
	}
	
	@Override
	protected Void doInBackground (Void... params) {
		return this.doInBackgroundWork (params);
	}

	@Override
	protected void onPostExecute (Void result) {
		this.showErrorView (result);
	}
}
