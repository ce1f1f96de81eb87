/*
 * Click handler for a TuAppStoreAdapter row that keeps the adapter, position and item from
 * construction, and on a tap calls onInfo on the adapter's listener with them.
 */
package com.android.tu.adapters;

import android.view.View;

import com.almetra.listview.ListviewObject;

class InfoClickListener implements View.OnClickListener {
	
	final TuAppStoreAdapter adapter;
	final int position;
	final ListviewObject item;
	
	InfoClickListener(TuAppStoreAdapter adapter, int position, ListviewObject item) {
		this.adapter = adapter;
		this.position = position;
		this.item = item;
	}
	
    public void onClick(View v) {
    	adapter.listener.onInfo(position, item);
    }	
}
