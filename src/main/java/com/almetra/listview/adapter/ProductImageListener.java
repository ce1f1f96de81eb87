/*
 * Reacts to image loading for one ProductAdapter row: completion hides the row's loading view and,
 * for items that are not open while AldanoApp.isDebugMode is set, reports the item's phone and
 * memo through the adapter's sendImpression.
 */
package com.almetra.listview.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.b.a.FailReason;
import com.b.a.b.f.ImageLoadingListener;
import com.almetra.listview.ListviewObject;
import com.almetra.storage.AldanoApp;

class ProductImageListener implements ImageLoadingListener {

	final ProductAdapter adapter;
	final ProductViewHolder holder;
	/**
	 * The bean is captured when the request is made, so the impression uses that item even if the
	 * row is later rebound.
	 */
	final ListviewObject item;
	
	ProductImageListener (ProductAdapter adapter, ProductViewHolder holder, ListviewObject item) {
		this.adapter = adapter;
		this.holder = holder;
		this.item = item;
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}

	/**
	 * Failure leaves the loading view as it was.
	 */
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (holder.loadingView != null) {
			holder.loadingView.setVisibility(View.GONE);
		}

		if (!item.isOpen() && AldanoApp.isDebugMode) {
			adapter.sendImpression(item.getPhone(), item.getMemo());
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}

}
