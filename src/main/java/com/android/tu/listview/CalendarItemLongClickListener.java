package com.android.tu.listview;

import android.view.View;
import android.widget.AdapterView;

/**
 * Hands a row long press to the fragment and consumes it, so no tap follows.
 */
class CalendarItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final CalendarListFragment fragment;

	CalendarItemLongClickListener(CalendarListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.onItemLongClicked(position - fragment.listView.getHeaderViewsCount());
		return true;
	}
}
