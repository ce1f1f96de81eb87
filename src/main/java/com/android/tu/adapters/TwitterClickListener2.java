/*
 * Click handler for a row's Twitter button that passes the position and item captured at bind time
 * to the adapter's listener.
 */
package com.android.tu.adapters;

import android.view.View;

import com.almetra.listview.ListviewObject;

class TwitterClickListener2 implements View.OnClickListener {
	
	final OrganizerAdapter adapter;
	final int position;
	final ListviewObject item;
	
	TwitterClickListener2(OrganizerAdapter adapter, int position, ListviewObject item) {
		this.adapter = adapter;
		this.position = position;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onTwitterClick(position, item);
	}
	
}
