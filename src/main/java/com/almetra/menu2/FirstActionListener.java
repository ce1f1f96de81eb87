/*
 * Forwards every click to the carousel adapter's tierPageHolder as the fixed action index 0.
 */
package com.almetra.menu2;

import android.view.View;

class FirstActionListener implements View.OnClickListener {

	final CarouselAdapter carouselAdapter;

	FirstActionListener(final CarouselAdapter adapter) {
		this.carouselAdapter = adapter;

	}

	@Override
	public void onClick(final View view) {
		carouselAdapter.tierPageHolder.onActionClick(0);
	}
}
