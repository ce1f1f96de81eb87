/*
 * Stores the width of the bitmap passed to a in SectionHeaderGalleryAdapter.imageWidths at this
 * section's index, or 180 when the bitmap is null, then calls the superclass's a.
 */
package com.almetra.adapter;

import android.graphics.Bitmap;
import android.view.View;

class GalleryImageLoadCallback extends com.b.a.b.f.d_2 {

	final SectionHeaderGalleryAdapter outer;
	final int index;

	GalleryImageLoadCallback(SectionHeaderGalleryAdapter o, int idx) {
		outer = o;
		index = idx;
	}

	@Override
	public void a(String arg0, View arg1, Bitmap arg2) {

		if (arg2 != null) {
			outer.imageWidths[index] = arg2.getWidth();
		} else {
			outer.imageWidths[index] = 180;
		}

		super.a(arg0, arg1, arg2);
	}
}
