package com.almetra.card;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Pager adapter over host.images, with one page per image. Each page is built fresh when requested
 * and removed from the pager by a(View, int, Object).
 */
public class ImagePagerAdapter extends PagerAdapter {
	final ProductImageFragment host;
	public ImagePagerAdapter(ProductImageFragment host) {
		this.host = host;
	}
	// Return Fixed number of pages available
	public int getCount() {
		return host.images.size();
	}

	// Return true if the object from instantiateItem(View, int) is associated
	// with the specified page.
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself, so an identity check is enough.
		return (view == (View) object);
	}

	// Create the Page for given position
	public Object instantiateItem(View container, final int position) {
		// With a null root, the layout's own layout_ attributes are dropped and ViewPager supplies
		// default params on addView.
		View view = LayoutInflater.from(host.i()).inflate(LayoutIds.almetra_item_image_progress, null);
		ImageView imageView = (ImageView) view.findViewById(ViewIds.item_image);
		final View loadingView = view.findViewById(ViewIds.item_loadingview);
		// Each page gets its own listener, so only this page's loading view is hidden.
		host.imageLoader3.a(host.images.get(position).getImagePath(), imageView,
				host.displayOptions4, new PagerImageLoadListener(this, loadingView));
		imageView.setOnClickListener(new PagerImageClickListener(this, position));
		((ViewPager) container).addView(view);
		return view;
	}

	@Override // Remove page with given position
	public void destroyItem(View view, int position, Object object) {
		((ViewPager) view).removeView((View) object);
	}

	public Parcelable saveState() {
		return null;
	}
}
