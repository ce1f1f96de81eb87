/*
 * An AsyncTask with an empty background step. When it finishes, onPostExecute runs on the main
 * thread and switches the owning PopupListviewFragment from its progress view to its list, hiding
 * the empty view as well.
 */
package com.almetra.nearby;

import android.os.AsyncTask;
import android.view.View;

class LoadingCompleteTask extends AsyncTask<Void, Void, Void> {

	final PopupListviewFragment owner;
	
	LoadingCompleteTask (PopupListviewFragment knownOwner) {
		super ();
		owner = knownOwner;
	}
	
	protected Void doInBackgroundWork (Void... params)
	{
		return null;
	}
	
	protected void showContentView (Void result)
	{
		super.onPostExecute (result);
		owner.progressView.setVisibility (View.GONE);
		owner.emptyView.setVisibility (View.GONE);
		owner.listView.setVisibility (View.VISIBLE);
	}
	
	@Override
	protected Void doInBackground (Void... params) {
		return this.doInBackgroundWork (params);
	}

	@Override
	protected void onPostExecute (Void result) {
		this.showContentView (result);
	}
}
