/*
 * Forwards every click to the carousel adapter's tierPageHolder as the fixed action index 2.
 */
package com.almetra.menu2;

import android.view.View;

class ThirdActionListener implements View.OnClickListener {

	final CarouselAdapter carouselAdapter;

	ThirdActionListener(final CarouselAdapter adapter) {
		this.carouselAdapter = adapter;

	}

	@Override
	public void onClick(final View view) {
		carouselAdapter.tierPageHolder.onActionClick(2);
	}
}
