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
 * Pager adapter over fragment.images, with one page per image. Each page is inflated when
 * requested and removed from the pager again by a(View, int, Object).
 */
public class ProductImagePagerAdapter extends PagerAdapter {
	final ProductFragment fragment;
	public ProductImagePagerAdapter(ProductFragment fragment) {
		this.fragment = fragment;
	}
	// Return Fixed number of pages available
	public int getCount() {
		return fragment.images.size();
	}

	// Return true if the object from instantiateItem(View, int) is associated
	// with the specified page.
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself, so identity is enough.
		return (view == (View) object);
	}

	// Create the Page for given position
	public Object instantiateItem(View container, final int position) {
		// With a null root, the layout's layout_ attributes are ignored and ViewPager gives the
		// page default params on addView.
		View view = LayoutInflater.from(fragment.i()).inflate(LayoutIds.almetra_item_image_progress, null);
		ImageView imageView = (ImageView) view.findViewById(ViewIds.item_image);
		final View loadingView = view.findViewById(ViewIds.item_loadingview);
		// Each page has its own listener, so only this page's loading view is hidden when its load
		// ends.
		fragment.imageLoader4.a(fragment.images.get(position).getImagePath(), imageView,
				fragment.displayOptions5, new ProductImageLoadListener(this, loadingView));
		imageView.setOnClickListener(new ProductImageClickListener(this, position));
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
