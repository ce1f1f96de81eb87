/*
 * Forwards a grid cell click to the page fragment's MenuPageListener, turning the cell's
 * page-local position into the global index itemsPerPage * pageIndex + position.
 */
package com.almetra.menu;

import android.util.Log;
import android.view.View;

class MenuItemClickListener implements View.OnClickListener {
	
	final MenuGridAdapter adapter;
	final int position;
	
	MenuItemClickListener(MenuGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		
		Log.d("MenuActivity", "Grid in viewpager on click");
		adapter.fragment.listener.onMenuItemSelected(adapter.fragment.itemsPerPage * adapter.fragment.pageIndex + this.position);
	}
};
