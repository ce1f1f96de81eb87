/*
 * Forwards each row tap to BranchListViewFragment.handleItemClick with the row position, ignoring
 * the views and the row id.
 */
package com.almetra.listview;

import android.view.View;
import android.widget.AdapterView;

class BranchItemClickListener implements AdapterView.OnItemClickListener {
	final BranchListViewFragment fragment;
	BranchItemClickListener(BranchListViewFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long arg3) {
		fragment.handleItemClick(position);
	}
}
