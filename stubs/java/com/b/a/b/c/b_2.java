/*
 * Thin layer: Universal Image Loader 1.9.5's core.display.FadeInBitmapDisplayer under its shrunk name b_2.
 */
package com.b.a.b.c;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class b_2 extends FadeInBitmapDisplayer {

	public b_2(int durationMillis) {
		super(durationMillis);
	}
}
