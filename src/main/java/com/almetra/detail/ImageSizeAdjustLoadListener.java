/*
 * Image loading callback for the detail image that hides the progress bar on every outcome. On
 * completion it also sets a border and fits the image view to the grid width. A square bitmap gets
 * fresh square params of gridWidth minus 5 dp on each side. Any other bitmap keeps its params and
 * only changes height, so the ratio holds at gridWidth minus 10 dp on each side.
 */
package com.almetra.detail;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.resources.DrawableRes;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.almetra.storage.AldanoApp;

class ImageSizeAdjustLoadListener implements ImageLoadingListener {

	final DetailActivity fragment;
	final DetailViewHolder holder;

	ImageSizeAdjustLoadListener(DetailActivity fragment, DetailViewHolder holder) {
		this.fragment = fragment;
		this.holder = holder;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		holder.progressBar.setVisibility(View.GONE);
		holder.detailImage.setBackgroundResource(DrawableRes.image_border);
		// Example: with gridWidth 720 and 5 dp converting to 15 px, the view becomes 690 by 690.
		if (loadedImage.getWidth() == loadedImage.getHeight()) {
			float square = AldanoApp.gridWidth
					- Utilities.DensityUtils.dpToPx(
							5f,
							fragment.getApplicationContext()) * 2;
			Log.d("calculate_width=height", AldanoApp.gridWidth + " / "
					+ loadedImage.getWidth() + " * " + loadedImage.getHeight()
					+ " ==  " + square);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					(int) square, (int) square);
			holder.detailImage.setScaleType(ImageView.ScaleType.FIT_XY);
			holder.detailImage.setLayoutParams(layoutParams);
		} else {
			float newWidth = AldanoApp.gridWidth
					- Utilities.DensityUtils.dpToPx(10f, fragment
							.getApplicationContext()) * 2;
			// The float width is divided first so the ratio stays fractional. A 600 by 400 bitmap
			// with newWidth 660 gives 660 / 600 * 400 = 440.
			int newHeight = (int) (newWidth / loadedImage.getWidth() * loadedImage
					.getHeight());
			Log.d("calculate", "newHeidht : " + newWidth + " / "
					+ loadedImage.getWidth() + " * " + loadedImage.getHeight()
					+ " ==  " + newHeight);
			// The existing params are cast to RelativeLayout.LayoutParams, so the image view must
			// sit in a RelativeLayout; its width is left unchanged.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.detailImage
					.getLayoutParams();
			layoutParams.height = newHeight;
			holder.detailImage.setScaleType(ImageView.ScaleType.FIT_XY);
			holder.detailImage.setLayoutParams(layoutParams);
		}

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
