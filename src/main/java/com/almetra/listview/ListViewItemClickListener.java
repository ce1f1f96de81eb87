/*
 * Forwards each list item click to ListViewFragment's onItemClicked2, passing only the position
 * and ignoring the clicked view and row id.
 */
package com.almetra.listview;

import android.view.View;
import android.widget.AdapterView;

class ListViewItemClickListener implements AdapterView.OnItemClickListener {
	
	final ListViewFragment owner;

	ListViewItemClickListener(ListViewFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View arg1, int position2,
			long id) {
		owner.onItemClicked2(position2);

	}
}
