/*
 * Sets a loaded image as one variant spinner's background. createVariantSpinners starts one load
 * per spinner with this listener. Only the callback that receives a Bitmap acts, wrapping it in a
 * BitmapDrawable, and failures and the other callbacks leave the background unchanged.
 */
package com.almetra.card;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Spinner;

import com.b.a.b.a.b_2;
import com.b.a.b.f.a_2;

class SpinnerImageLoadListener implements a_2 {
	final ProductFragment fragment;
	final Spinner spinner;
	SpinnerImageLoadListener(ProductFragment fragment, Spinner spinner) {
		this.fragment = fragment;
		this.spinner = spinner;
	}
	public void a(String imageUri, View view) {}
	public void a(String imageUri, View view, b_2 failReason) {}
	public void a(String imageUri, View view, Bitmap loadedImage) {
		BitmapDrawable drawable = new BitmapDrawable(loadedImage);
		spinner.setBackgroundDrawable(drawable);
	}
	public void b(String imageUri, View view) {}
}
