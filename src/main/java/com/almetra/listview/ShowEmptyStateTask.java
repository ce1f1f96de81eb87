/*
 * Switches the branch fragment to its list on the UI thread. The progress view and noItemLayout
 * become GONE, taking no space, and listView is made visible.
 */
package com.almetra.listview;

import android.os.AsyncTask;
import android.view.View;

class ShowEmptyStateTask extends AsyncTask<Void, Void, Void> {
	final BranchListViewFragment fragment;
	ShowEmptyStateTask(BranchListViewFragment fragment) {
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
		fragment.noItemLayout.setVisibility(View.GONE);
		fragment.listView.setVisibility(View.VISIBLE);
	}
}
