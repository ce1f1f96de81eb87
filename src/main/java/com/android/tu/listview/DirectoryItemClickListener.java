/*
 * Turns a tap on a directory row into a data index by subtracting the header count, then passes it
 * to onItemClicked2. With one header, position 1 becomes index 0.
 */
package com.android.tu.listview;

import android.view.View;
import android.widget.AdapterView;

class DirectoryItemClickListener implements AdapterView.OnItemClickListener {

	final DirectoryListFragment fragment;

	DirectoryItemClickListener(DirectoryListFragment fragment)
    {
        this.fragment = fragment;
    }
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		fragment.onItemClicked2(position - fragment.indexListView.getHeaderViewsCount());
	}

}
