/*
 * Turns a tap on a faculty list row into a data index by subtracting the header count. When the
 * tu_faculty_major header is present, tapping position 1 opens item 0.
 */
package com.android.tu.listview;

import android.view.View;
import android.widget.AdapterView;

class FacultyItemClickListener implements AdapterView.OnItemClickListener {

	final FacultyListFragment fragment;

	FacultyItemClickListener(FacultyListFragment fragment)
    {
        this.fragment = fragment;
    }
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		fragment.onItemClicked2(position - fragment.listView.getHeaderViewsCount());
	}

}
