package com.almetra.detail;

import android.support.v4.app.af;
import android.util.Log;
import android.view.View;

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
			// Once the fragment's views exist, its add-to-cart button sends the product to the cart.
			fragment.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					View addButton = fragment.detailViews.fragmentAction.findViewById(ViewIds.bt_add_to_card);
					if (addButton != null) addButton.setOnClickListener(new DetailButtonClickListener(fragment));
				}
			});
		} catch (Exception ex) {
			Log.d("ProductDetailFragment", String.valueOf(ex.getMessage()));
		}
	}
}
