/*
 * Forwards each item click on the grid to GridViewFragment's onItemClicked2, passing only the
 * position and ignoring the view and row id.
 */
package com.almetra.listview;

import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener {

	final GridViewFragment grid;

	GridItemClickListener(GridViewFragment grid) {
		this.grid = grid;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View arg1, int position2,
			long id) {
		grid.onItemClicked2(position2);

	}
}
