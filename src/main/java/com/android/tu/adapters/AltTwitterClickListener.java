/*
 * Click handler that keeps an AlumniAdapter, row position and item from construction, and on a tap
 * passes that position and item to the adapter's detailListener through onTwitterShare.
 */
package com.android.tu.adapters;

import android.view.View;

import com.almetra.listview.ListviewObject;

class AltTwitterClickListener implements View.OnClickListener {
	final AlumniAdapter adapter;
	final int position;
	final ListviewObject item;
	
	AltTwitterClickListener(AlumniAdapter adapter, int position, ListviewObject item) {
		this.adapter = adapter;
		this.position = position;
		this.item = item;
	}
	
    public void onClick(View v) {
    	adapter.detailListener.onTwitterShare(position, item);
    }	
}
