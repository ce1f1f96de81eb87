/*
 * Image load listener for one pager page. Three of its four callbacks hide that page's progress
 * bar, and the one that receives a Bitmap also logs the image address. The two-argument a() does
 * nothing, so the bar stays visible until one of the others fires.
 */
package com.almetra.brand;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.b.a.b.a.b_2;
import com.b.a.b.f.a_2;

final class SectionImageListener implements a_2 {
	final BrandSectionAdapter adapter;
	final View progressBar;

	SectionImageListener(BrandSectionAdapter adapter, View progressBar) {
		this.adapter = adapter;
		this.progressBar = progressBar;
	}

	@Override
	public void a(String imageUri, View view) {
	}

	@Override
	public void a(String imageUri, View view, Bitmap bitmap) {
		progressBar.setVisibility(View.GONE);
		Log.d("PhotoViewpager", "onLoadingComplete : " + imageUri);
	}

	@Override
	public void a(String imageUri, View view, b_2 failReason) {
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void b(String imageUri, View view) {
		progressBar.setVisibility(View.GONE);
	}
}
