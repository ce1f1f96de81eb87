/*
 * Handles image loading callbacks for a row held in a ViewHolder2 and its OrderDetailAdapter: on
 * failure it falls back to the adapter's default image URL, and on completion it hides the row's
 * loading view; start and cancel do nothing.
 */
package com.almetra.listview.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.b.a.FailReason;
import com.b.a.b.f.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener {

	final OrderDetailAdapter owner;
	final ViewHolder2 holder;
	
	ImageLoadListener (OrderDetailAdapter owner, ViewHolder2 holder) {
		this.owner = owner;
		this.holder = holder;
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// A blank default URL skips the fallback entirely.
		if (owner.defaultImageUrl.trim().length() > 0) {
			owner.imageLoader.a(owner.defaultImageUrl, holder.image, owner.displayOptions);
		}
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		
		if (holder.loadingView != null) {
			holder.loadingView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}

}
