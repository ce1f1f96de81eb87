/*
 * Click listener attached to the flat list header; its onClick is empty, so tapping the header has
 * no effect.
 */
package com.almetra.menu2;

import android.view.View;

class HeaderClickListener implements View.OnClickListener {
	final FlatListFragment fragment;

	HeaderClickListener(FlatListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
	}

}
