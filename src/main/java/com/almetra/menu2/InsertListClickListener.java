/*
 * Handles a click on one insert-list row: shows a short toast with the one-based row number, then
 * passes the zero-based position to the adapter's listener.
 */
package com.almetra.menu2;

import android.view.View;
import android.widget.Toast;

class InsertListClickListener implements View.OnClickListener {

	final int position;
	final InsertListAdapter adapter;

	InsertListClickListener(InsertListAdapter adapter, int position) {
		
		// save the position
		this.position = position;

		// save adapter
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		
		// Position 0 toasts "1", position 4 toasts "5".
		Toast.makeText(this.adapter.context4, Integer.toString(this.position+1), Toast.LENGTH_SHORT).show();
		this.adapter.listener.onInsertItemClick(this.position);
		
	}
}
