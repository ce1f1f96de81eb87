/*
 * Forwards a grid cell click to the fragment's MenuItemListener, passing the row's view id, which
 * MenuGridAdapter sets to the cell's MenuItem2 id.
 */
package com.almetra.menu3;

import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener {

	final MenuGridFragment owner;

	GridItemClickListener(MenuGridFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		owner.listener.onMenuItemSelected(view.getId());
	}
}
