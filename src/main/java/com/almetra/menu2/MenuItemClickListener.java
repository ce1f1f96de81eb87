/*
 * Click handler for a square menu tile. It logs its index and passes it to the fragment listener's
 * onMenuItemClick, the same path the double-tile handlers use.
 */
package com.almetra.menu2;

import android.util.Log;
import android.view.View;

class MenuItemClickListener implements View.OnClickListener {
	final MenuBuilder builder;
	final int index;

	MenuItemClickListener(final MenuBuilder builder, final int index) {
		this.builder = builder;
		this.index = index;
	}

	@Override
	public void onClick(final View v) {
	  Log.d("metrocheck", ""+index);
		builder.fragment.listener.onMenuItemClick(index);
	}
}
