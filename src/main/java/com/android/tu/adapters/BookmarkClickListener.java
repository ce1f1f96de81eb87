/*
 * Click handler for a TuAppStoreAdapter row that keeps the adapter, position and item from
 * construction, and on a tap calls onBookmark on the adapter's listener with them.
 */
package com.android.tu.adapters;

import android.view.View;

import com.almetra.listview.ListviewObject;

class BookmarkClickListener implements View.OnClickListener {
	
	final TuAppStoreAdapter adapter;
	final int position;
	final ListviewObject item;
	
	BookmarkClickListener(TuAppStoreAdapter adapter, int position, ListviewObject item) {
		this.adapter = adapter;
		this.position = position;
		this.item = item;
	}
	
	public void onClick(View v) {
    	adapter.listener.onBookmark(position, item);
    }	
}
