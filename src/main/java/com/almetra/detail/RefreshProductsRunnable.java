package com.almetra.detail;

import android.support.v4.app.af;
import android.util.Log;

import app.resources.ViewIds;
import com.almetra.card.ProductImageFragment;

/**
 * Shows the product's images in a pager fragment in the fragment_action frame.
 */
class RefreshProductsRunnable implements Runnable {
	final DetailActivity fragment;

	RefreshProductsRunnable(DetailActivity fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		try {
			fragment.detailViews.variantList = new ProductImageFragment(fragment.themeIntent,
					fragment.productImages);
			af fragmentTransaction = fragment.g().a();
			fragmentTransaction.a(ViewIds.fragment_action, fragment.detailViews.variantList);
			fragmentTransaction.a();
		} catch (Exception ex) {
			Log.d("ProductDetailFragment", String.valueOf(ex.getMessage()));
		}
	}
}
