/*
 * Handles taps on the faculty fragment's layout. It locks the layout and the list, asks the
 * fragment to refresh, and posts a runnable that unlocks both 500 ms later.
 */
package com.android.tu.listview;

import android.view.View;

class ListClickListener implements View.OnClickListener {

	final FacultyListFragment fragment;

    ListClickListener(FacultyListFragment fragment)
    {
        this.fragment = fragment;
    }

	@Override
	public void onClick(View v) {
        fragment.fragmentLayout.setEnabled(false);
        fragment.listView.setEnabled(false);
        fragment.refreshCallback();
        // re-enable the views after a short delay
        fragment.fragmentLayout.postDelayed(new ReenableListRunnable(this), 500);
	}

}
