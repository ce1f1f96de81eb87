/*
 * Forwards every click to the carousel adapter's tierPageHolder as the fixed action index 1.
 */
package com.almetra.menu2;

import android.view.View;

class SecondActionListener implements View.OnClickListener {

	final CarouselAdapter carouselAdapter;

	SecondActionListener(final CarouselAdapter adapter) {
		this.carouselAdapter = adapter;

	}

	@Override
	public void onClick(final View view) {
		carouselAdapter.tierPageHolder.onActionClick(1);
	}
}
