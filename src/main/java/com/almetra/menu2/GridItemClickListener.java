/*
 * Forwards a grid tap's position to the fragment's listener through onItemSelected2, ignoring the
 * clicked view and row id.
 */
package com.almetra.menu2;

import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener
{
	final MenuFragment fragment;

	GridItemClickListener(MenuFragment fragment)
	{
		this.fragment = fragment;
	  }

	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.listener.onItemSelected2(position);		
	}
}
