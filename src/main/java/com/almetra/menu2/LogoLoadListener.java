/*
 * Image-load listener that sizes the flat list logo against the grid width once its bitmap
 * arrives.
 */
package com.almetra.menu2;

import android.graphics.Bitmap;
import android.view.View;

import com.almetra.storage.AldanoApp;

class LogoLoadListener extends com.b.a.b.f.d_2 {
	final FlatListFragment fragment;

	LogoLoadListener(FlatListFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Equal width and height does not count as landscape. For example, with a gridWidth of 800 a
	 * landscape logo becomes 800 by 400, and any other logo 400 by 400.
	 */
	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		super.a(imageUri, view, loadedImage);		
		int imgwidth = loadedImage.getWidth();
		int imgheight = loadedImage.getHeight();
		// Landscape logos take the full width, others half of it
		if (loadedImage.getWidth() > loadedImage.getHeight()) {
			fragment.logoImage.getLayoutParams().width = (int) (AldanoApp.gridWidth*1.0);
			fragment.logoImage.getLayoutParams().height = (int) (AldanoApp.gridWidth*0.5);
		}
		else
		{
			fragment.logoImage.getLayoutParams().width = (int) (AldanoApp.gridWidth*0.5);
			fragment.logoImage.getLayoutParams().height = (int) (AldanoApp.gridWidth*0.5);
		}
	}
}
