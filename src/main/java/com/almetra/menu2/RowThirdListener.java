/*
 * Click handler for the third of three slots per position, reporting position*3+2; position 2
 * gives action index 8.
 */
package com.almetra.menu2;

import android.view.View;

class RowThirdListener implements View.OnClickListener {

	final CarouselAdapter carouselAdapter;
	final int position;

	RowThirdListener(final CarouselAdapter adapter, final int position) {
		this.carouselAdapter = adapter;
		this.position = position;

	}

	@Override
	public void onClick(final View view) {
		carouselAdapter.tierPageHolder.onActionClick(position * 3 + 2);
	}
}
