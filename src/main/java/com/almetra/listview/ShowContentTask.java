/*
 * Switches the branch fragment to its no-item layout on the UI thread. The progress view and
 * listView become GONE, taking no space, and noItemLayout is shown.
 */
package com.almetra.listview;

import android.os.AsyncTask;
import android.view.View;

class ShowContentTask extends AsyncTask<Void, Void, Void> {
	final BranchListViewFragment fragment;
	ShowContentTask(BranchListViewFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		fragment.progressView.setVisibility(View.GONE);
		fragment.noItemLayout.setVisibility(View.VISIBLE);
		fragment.listView.setVisibility(View.GONE);
	}
}
