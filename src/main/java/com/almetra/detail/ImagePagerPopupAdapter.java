/*
 * Pager adapter over the activity's images list. Each page is a new full-size ImageView, added to
 * the container and removed when destroyed, and the view serves as its own page key.
 */
package com.almetra.detail;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.resources.DrawableRes;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

/**
 * One full-size ImageView page per product image.
 */
class ImagePagerPopupAdapter extends PagerAdapter {
	final ImagePagerPopupActivity activity;
	final com.b.a.b.d_2 options;

	ImagePagerPopupAdapter(ImagePagerPopupActivity activity) {
		this.activity = activity;
		// Options are built once per adapter and reused for every page.
		this.options = new com.b.a.b.f_2().a(new SimpleBitmapDisplayer())
				.c(DrawableRes.transparent_bg).b(DrawableRes.transparent_bg)
				.b(true).a(Bitmap.Config.RGB_565).c();
	}

	@Override
	public int getCount() {
		// The count is read live from the activity, so the page count follows whatever images
		// holds.
		return activity.images.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(activity);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// Page n takes the path of images entry n.
		activity.imageLoader.a(activity.images.get(position).getImagePath(), imageView, options);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
