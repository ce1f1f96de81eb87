/*
 * Thin layer: Universal Image Loader 1.9.5's core.display.SimpleBitmapDisplayer (a final class)
 * under its shrunk name c_2, handing on to the real one.
 */
package com.b.a.b.c;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public class c_2 implements BitmapDisplayer {

	private final SimpleBitmapDisplayer real = new SimpleBitmapDisplayer();

	@Override
	public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
		real.display(bitmap, imageAware, loadedFrom);
	}
}
