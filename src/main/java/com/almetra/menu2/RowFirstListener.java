/*
 * Click handler for the first of three slots per position, reporting position*3; position 2 gives
 * action index 6.
 */
package com.almetra.menu2;

import android.view.View;

class RowFirstListener implements View.OnClickListener {

	final CarouselAdapter carouselAdapter;
	final int position;

	RowFirstListener(final CarouselAdapter adapter, final int position) {
		this.carouselAdapter = adapter;
		this.position = position;

	}

	@Override
	public void onClick(final View view) {
		carouselAdapter.tierPageHolder.onActionClick(position * 3);
	}
}
