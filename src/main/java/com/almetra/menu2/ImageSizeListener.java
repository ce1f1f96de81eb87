/*
 * Receives callbacks from the loader that MenuBuilder gives the page logo url. When the callback
 * that carries a Bitmap fires, it resizes the fragment's iconThree from the bitmap's shape. The
 * other three callbacks do nothing.
 */
package com.almetra.menu2;

import android.graphics.Bitmap;
import android.view.View;

import com.almetra.storage.AldanoApp;

class ImageSizeListener implements com.b.a.b.f.a_2 {

	final MenuBuilder builder;

	ImageSizeListener(final MenuBuilder builder) {
		this.builder = builder;
	}

	@Override
	public void a(String arg0, View arg1) {

	}

	@Override
	public void a(String arg0, View arg1, Bitmap arg2) {

		int imageWidth = arg2.getWidth();
		int imageHeight = arg2.getHeight();
		// A wider-than-tall bitmap gets a 0.45 by 0.25 box of gridWidth, and a square or portrait
		// one gets 0.5 by 0.5. For example, a gridWidth of 1000 gives 450x250 or 500x500.
		if (arg2.getWidth() > arg2.getHeight()) {

			builder.fragment.iconThree.getLayoutParams().width = (int) (AldanoApp.gridWidth * 0.45);
			builder.fragment.iconThree.getLayoutParams().height = (int) (AldanoApp.gridWidth * 0.25);

		} else {
			builder.fragment.iconThree.getLayoutParams().width = (int) (AldanoApp.gridWidth * 0.5);
			builder.fragment.iconThree.getLayoutParams().height = (int) (AldanoApp.gridWidth * 0.5);
		}
	}

	@Override
	public void a(String arg0, View arg1, com.b.a.b.a.b_2 arg2) {

	}

	@Override
	public void b(String arg0, View arg1) {

	}

}
