package com.android.tu.listview;

import android.view.View;
import android.widget.AdapterView;

/**
 * Hands a row tap to the fragment, with header rows subtracted from the position.
 */
class CalendarItemClickListener implements AdapterView.OnItemClickListener {

	final CalendarListFragment fragment;

	CalendarItemClickListener(CalendarListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.onItemClicked2(position - fragment.listView.getHeaderViewsCount());
	}
}
