/*
 * Click handler for the lower half of the double tile (item 4). It logs its index and passes that
 * index to the fragment listener's onMenuItemClick.
 */
package com.almetra.menu2;

import android.util.Log;
import android.view.View;

class MenuBottomClickListener implements View.OnClickListener {
	final MenuBuilder builder;
	final int index;

	MenuBottomClickListener(final MenuBuilder builder, final int index) {
		this.builder = builder;
		this.index = index;
	}

	@Override
	public void onClick(final View v) {
	  Log.d("metrocheck", ""+index);
		builder.fragment.listener.onMenuItemClick(index);
	}
}
