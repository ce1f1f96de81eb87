/*
 * Shows the branch fragment's progress view on the UI thread and hides its no-item layout and list
 * view. Only the progress view stays on screen.
 */
package com.almetra.listview;

import android.os.AsyncTask;
import android.view.View;

class ShowProgressTask2 extends AsyncTask<Void, Void, Void> {
	final BranchListViewFragment fragment;
	ShowProgressTask2(BranchListViewFragment fragment) {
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
		fragment.progressView.setVisibility(View.VISIBLE);
		fragment.noItemLayout.setVisibility(View.GONE);
		fragment.listView.setVisibility(View.GONE);
	}
}
