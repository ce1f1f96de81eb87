/*
 * Logs each list tap's position, then forwards it to the fragment's listener through
 * onItemSelected2, the same callback grid taps use.
 */
package com.almetra.menu2;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener
{
	final MenuFragment fragment;

	ListItemClickListener(MenuFragment fragment)
	{
		this.fragment = fragment;
	  }

	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Log.d("position", position+" : position");
		fragment.listener.onItemSelected2(position);		
	}
}
