/*
 * Forwards each row tap to NotificationListViewFragment.onListViewItemClick with the row position;
 * the views and the row id are not used.
 */
package com.almetra.listview;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final NotificationListViewFragment listFragment;
	ItemClickListener(NotificationListViewFragment fragment) {
		this.listFragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long arg3) {
		listFragment.onListViewItemClick(position);
	}
}
