/*
 * Thin layer: Universal Image Loader 1.9.5's core.listener.SimpleImageLoadingListener under its
 * shrunk name d_2: every callback does nothing unless a subclass overrides it.
 */
package com.b.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.b.a.b_2;

public class d_2 implements a_2 {

	@Override
	public void a(String imageUri, View view) {
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
	}

	@Override
	public void a(String imageUri, View view, b_2 failReason) {
	}

	@Override
	public void b(String imageUri, View view) {
	}
}
