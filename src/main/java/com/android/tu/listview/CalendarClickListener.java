/*
 * Handles taps on the calendar fragment's layout. It locks the layout and the list, asks the
 * fragment to refresh, then posts a runnable that unlocks both 500 ms later.
 */
package com.android.tu.listview;

import android.view.View;

class CalendarClickListener implements View.OnClickListener {

	final CalendarListFragment fragment;

    CalendarClickListener(CalendarListFragment fragment)
    {
        this.fragment = fragment;
    }

	@Override
	public void onClick(View v) {
        fragment.fragmentLayout.setEnabled(false);
        fragment.listView.setEnabled(false);
        fragment.refreshCallback();
        // re-enable the views after a short delay
        fragment.fragmentLayout.postDelayed(new ReenableCalendarRunnable(this), 500);
	}

}
