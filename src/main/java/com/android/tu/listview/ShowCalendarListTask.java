/*
 * Puts the calendar fragment into its list state, which showLoading queues: the spinner and empty
 * layout are hidden and the list is shown.
 */
package com.android.tu.listview;

import android.os.AsyncTask;
import android.view.View;

class ShowCalendarListTask extends AsyncTask<Void, Void, Void> {

    final CalendarListFragment fragment;

    ShowCalendarListTask(CalendarListFragment fragment)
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
		fragment.noItemLayout.setVisibility(View.GONE);
		fragment.listView.setVisibility(View.VISIBLE);
	}

}
