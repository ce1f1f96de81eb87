/*
 * Thin layer: Universal Image Loader 1.9.5's core.listener.ImageLoadingListener under its shrunk
 * name a_2. Implementors write the shrunk methods; the real loader calls the real ones, which hand on:
 * a(S,V)=onLoadingStarted, a(S,V,Bitmap)=onLoadingComplete, a(S,V,b_2)=onLoadingFailed,
 * b(S,V)=onLoadingCancelled.
 */
package com.b.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.b.a.b_2;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public interface a_2 extends ImageLoadingListener {

	void a(String imageUri, View view);

	void a(String imageUri, View view, Bitmap loadedImage);

	void a(String imageUri, View view, b_2 failReason);

	void b(String imageUri, View view);

	@Override
	default void onLoadingStarted(String imageUri, View view) {
		a(imageUri, view);
	}

	@Override
	default void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		a(imageUri, view, loadedImage);
	}

	@Override
	default void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		a(imageUri, view, new b_2(failReason));
	}

	@Override
	default void onLoadingCancelled(String imageUri, View view) {
		b(imageUri, view);
	}
}
