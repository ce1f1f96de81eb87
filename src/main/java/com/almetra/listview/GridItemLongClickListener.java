/*
 * Forwards an item long press to GridViewFragment's onItemLongClicked with its position, then
 * returns false to report the long press as not consumed.
 */
package com.almetra.listview;

import android.view.View;
import android.widget.AdapterView;

class GridItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final GridViewFragment grid;

	GridItemLongClickListener(GridViewFragment grid) {
		this.grid = grid;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		grid.onItemLongClicked(position);
		return false;
	}

}
