/*
 * Click handler for the second of three slots per position, reporting position*3+1; position 2
 * gives action index 7.
 */
package com.almetra.menu2;

import android.view.View;

class RowSecondListener implements View.OnClickListener {

	final CarouselAdapter carouselAdapter;
	final int position;

	RowSecondListener(final CarouselAdapter adapter, final int position) {
		this.carouselAdapter = adapter;
		this.position = position;

	}

	@Override
	public void onClick(final View view) {
		carouselAdapter.tierPageHolder.onActionClick(position * 3 + 1);
	}
}
