/*
 * Passes a click on one product image to the fragment's cartListener as its page position;
 * cartListener is set only when the host activity implements IndexListener.
 */
package com.almetra.card;

import android.view.View;

class ProductImageClickListener implements View.OnClickListener {
	final ProductImagePagerAdapter adapter;
	final int position;
	ProductImageClickListener(ProductImagePagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	public void onClick(View view) {
		adapter.fragment.cartListener.onIndexChanged(position);
	}
}
