/*
 * Image loading callback that hides the holder's progress bar once a load ends, whether it
 * completes, fails or is cancelled. The start callback does nothing, so the bar keeps its
 * visibility while loading. Unlike ImageSizeAdjustLoadListener, no sizing is applied to the image
 * view.
 */
package com.almetra.detail;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class HideImageOnLoadListener implements ImageLoadingListener {
	final DetailActivity fragment;
	final DetailViewHolder holder;

	HideImageOnLoadListener(DetailActivity fragment, DetailViewHolder holder) {
		this.fragment = fragment;
		this.holder = holder;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		holder.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		holder.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		holder.progressBar.setVisibility(View.GONE);
	}
}
