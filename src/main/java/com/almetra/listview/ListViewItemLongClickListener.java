/*
 * Forwards an item long press to ListViewFragment's onItemLongClicked with its position, then
 * returns false, so the long press is reported as not consumed.
 */
package com.almetra.listview;

import android.view.View;
import android.widget.AdapterView;

class ListViewItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final ListViewFragment owner;

	ListViewItemLongClickListener(ListViewFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		owner.onItemLongClicked(position);
		return false;
	}

}
