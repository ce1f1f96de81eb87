/*
 * Forwards a long press to NotificationListViewFragment.onListViewItemLongClick and returns false,
 * which reports to the AdapterView that the press was not consumed.
 */
package com.almetra.listview;

import android.view.View;
import android.widget.AdapterView;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final NotificationListViewFragment listFragment;
	ItemLongClickListener(NotificationListViewFragment fragment) {
		this.listFragment = fragment;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long id) {
		listFragment.onListViewItemLongClick(position);
		return false;
	}
}
