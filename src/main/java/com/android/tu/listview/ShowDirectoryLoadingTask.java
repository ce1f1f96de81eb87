/*
 * Puts the directory fragment into its loading state, which clearState queues: the spinner is
 * shown, and the empty layout and indexed list are hidden.
 */
package com.android.tu.listview;

import android.os.AsyncTask;
import android.view.View;

class ShowDirectoryLoadingTask extends AsyncTask<Void, Void, Void> {

	final DirectoryListFragment fragment;

	ShowDirectoryLoadingTask(DirectoryListFragment fragment)
    {
        this.fragment = fragment;
    }

	@Override
	protected Void doInBackground(Void... params) {
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		fragment.progressBar.setVisibility(View.VISIBLE);
		fragment.noItemLayout.setVisibility(View.GONE);
		fragment.indexListView.setVisibility(View.GONE);
	}

}
