/*
 * Pager adapter that shows one image page for each entry of the shared PhotoFragment.photos array.
 * a(container, position) inflates a page, adds it to the pager and starts an image load whose
 * listener hides that page's progress bar. b() reports the page count from the same array, so both
 * the pages and the count follow it.
 */
package com.almetra.brand;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v4.view.bh;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import Utilities.ItemImageCache;
import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import org.json.JSONException;
import org.json.JSONObject;

public class BrandSectionAdapter extends bh {
	protected g_2 imageLoader = g_2.a();
	Context context;
	/**
	 * Built once in the constructor and shared by every page, using a transparent drawable for two
	 * states and RGB_565 bitmaps, which take 2 bytes per pixel instead of 4.
	 */
	private d_2 displayOptions;

	public BrandSectionAdapter(Context context) {
		super();
		this.context = context;
		displayOptions = new f_2()
				.a(new SimpleBitmapDisplayer())
				.c(DrawableRes.transparent_bg)
				.b(DrawableRes.transparent_bg).b(true)
				.a(Bitmap.Config.RGB_565).c();
	}

	@Override
	public Object a(ViewGroup container, int position) {
		View itemView = LayoutInflater.from(context).inflate(
				LayoutIds.almetra_brand_section_adapter_layout, null);
		ImageView imageView = (ImageView) itemView.findViewById(ViewIds._image);
		final View progressBar = itemView
				.findViewById(ViewIds.progressBar1);
		((ViewPager) container).addView(itemView);
		// image address of the photo at this page, empty if it can't be read
		String itemUrl = "";
		try {
			// If the entry is missing or is not an object, itemUrl stays empty and the loader is
			// still called with it.
			JSONObject itemData = PhotoFragment.photos.getJSONObject(position);
			itemUrl = ItemImageCache.removeBrokenCache(itemData);
		} catch (JSONException e) {
		}

		imageLoader.a(itemUrl, imageView, displayOptions,
				new SectionImageListener(this, progressBar));
		return itemView;
	}

	@Override
	public void a(ViewGroup container, int position, Object object) {
		(container).removeView((View) object);
	}

	@Override
	public boolean a(View collection, Object view) {
		// The page key returned by a is the inflated view itself, so pages are matched by
		// identity.
		return collection == view;
	}

	@Override
	public int b() {
		return PhotoFragment.photos.length();
	}
}
