/*
 * Load callbacks for one pager page that hide its loading view when a load fails, delivers a
 * Bitmap or reaches the b callback; the two-argument a callback leaves it showing.
 */
package com.almetra.card;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.b.a.b_2;
import com.b.a.b.f.a_2;

class PagerImageLoadListener implements a_2 {
	final ImagePagerAdapter adapter;
	final View loadingView;
	PagerImageLoadListener(ImagePagerAdapter adapter, View loadingView) {
		this.adapter = adapter;
		this.loadingView = loadingView;
	}
	public void a(String imageUri, View view) {}
	public void a(String imageUri, View view, b_2 failReason) {
		loadingView.setVisibility(View.GONE);
	}
	public void a(String imageUri, View view, Bitmap loadedImage) {
		loadingView.setVisibility(View.GONE);
	}
	public void b(String imageUri, View view) {
		loadingView.setVisibility(View.GONE);
	}
}
