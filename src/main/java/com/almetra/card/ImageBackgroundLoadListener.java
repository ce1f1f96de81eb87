/*
 * Load callbacks that act only when handed a Bitmap: it is wrapped in a BitmapDrawable and set as
 * the fragment's amountLayout background, and the other three callbacks do nothing.
 */
package com.almetra.card;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.b.a.b.a.b_2;
import com.b.a.b.f.a_2;

class ImageBackgroundLoadListener implements a_2 {
	final ProductFragment fragment;
	ImageBackgroundLoadListener(ProductFragment fragment) {
		this.fragment = fragment;
	}
	public void a(String imageUri, View view) {}
	public void a(String imageUri, View view, b_2 failReason) {}
	public void a(String imageUri, View view, Bitmap loadedImage) {
		BitmapDrawable drawable = new BitmapDrawable(loadedImage);
		fragment.amountLayout.setBackgroundDrawable(drawable);
	}
	public void b(String imageUri, View view) {}
}
