/*
 * Puts the calendar fragment into its loading state, which clearState queues: the spinner is
 * shown, and the empty layout and list are hidden.
 */
package com.android.tu.listview;

import android.os.AsyncTask;
import android.view.View;

class ShowCalendarLoadingTask extends AsyncTask<Void, Void, Void> {

	final CalendarListFragment fragment;

	ShowCalendarLoadingTask(CalendarListFragment fragment)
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
		fragment.listView.setVisibility(View.GONE);		
	}

}
