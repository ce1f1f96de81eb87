/*
 * Puts the faculty fragment into its empty state, which showError queues: the spinner and list are
 * hidden and the no-item layout is shown.
 */
package com.android.tu.listview;

import android.os.AsyncTask;
import android.view.View;

class ShowEmptyTask extends AsyncTask<Void, Void, Void> {

	final FacultyListFragment fragment;

    ShowEmptyTask(FacultyListFragment fragment)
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
        fragment.progressBar.setVisibility(View.GONE);
        fragment.noItemLayout.setVisibility(View.VISIBLE);
        fragment.listView.setVisibility(View.GONE);
	}

}
