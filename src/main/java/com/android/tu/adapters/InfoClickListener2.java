/*
 * Click handler for a row's info button that passes the position and item captured at bind time to
 * the adapter's listener.
 */
package com.android.tu.adapters;

import android.view.View;

import com.almetra.listview.ListviewObject;

class InfoClickListener2 implements View.OnClickListener {
	
	final OrganizerAdapter adapter;
	final int position;
	final ListviewObject item;
	
	InfoClickListener2(OrganizerAdapter adapter, int position, ListviewObject item) {
		this.adapter = adapter;
		this.position = position;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onInfoClick(position, item);
	}
	
}
