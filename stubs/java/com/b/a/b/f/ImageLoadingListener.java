/*
 * Thin layer: Universal Image Loader 1.9.5's core.listener.ImageLoadingListener under the shrunk
 * package name. Its implementors write either the real method names or the shrunk ones
 * (a(S,V)=onLoadingStarted, a(S,V,Bitmap)=onLoadingComplete, a(S,V,FailReason)=onLoadingFailed,
 * b(S,V)=onLoadingCancelled); the real loader's calls reach whichever is written.
 */
package com.b.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.b.a.FailReason;

public interface ImageLoadingListener extends com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

	default void a(String imageUri, View view) {
	}

	default void a(String imageUri, View view, Bitmap loadedImage) {
	}

	default void a(String imageUri, View view, FailReason failReason) {
	}

	default void b(String imageUri, View view) {
	}

	@Override
	default void onLoadingStarted(String imageUri, View view) {
		a(imageUri, view);
	}

	@Override
	default void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		a(imageUri, view, loadedImage);
	}

	@Override
	default void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		onLoadingFailed(imageUri, view, new FailReason(failReason));
	}

	default void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		a(imageUri, view, failReason);
	}

	@Override
	default void onLoadingCancelled(String imageUri, View view) {
		b(imageUri, view);
	}
}
