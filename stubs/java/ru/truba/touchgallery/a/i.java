/*
 * Replacement for TouchGallery's UrlTouchImageView under its shrunk name i (ru.truba.touchgallery),
 * written from its one caller, com.almetra.gallery.DetailPagerAdapter: a page that shows a progress
 * spinner while the image at its url loads (through the app's image loader), then the image.
 * No pinch zoom.
 */
package ru.truba.touchgallery.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.b.a.b.g_2;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class i extends FrameLayout {

	private final ImageView imageView;
	private final ProgressBar progressBar;

	public i(Context context) {
		super(context);
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		progressBar = new ProgressBar(context);
		addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	public void setUrl(String imageUrl) {
		progressBar.setVisibility(View.VISIBLE);
		g_2.a().a(imageUrl, imageView, null, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				progressBar.setVisibility(View.GONE);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				progressBar.setVisibility(View.GONE);
			}
		});
	}

	public ImageView getImageView() {
		return imageView;
	}
}
