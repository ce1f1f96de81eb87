/*
 * Forwards a long press to handleItemLongClick with the row position, then returns false to tell
 * the AdapterView the press was not consumed.
 */
package com.almetra.listview;

import android.view.View;
import android.widget.AdapterView;

class BranchItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final BranchListViewFragment fragment;
	BranchItemLongClickListener(BranchListViewFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long id) {
		fragment.handleItemLongClick(position);
		return false;
	}
}
