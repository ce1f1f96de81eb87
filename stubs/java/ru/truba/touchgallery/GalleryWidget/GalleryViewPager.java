/*
 * Replacement for TouchGallery's GalleryViewPager (ru.truba.touchgallery), which no registry serves;
 * written from its callers (com.almetra.gallery). The support ViewPager that pages through the
 * photos; field b holds the image view of the page in front (set by the adapter). No pinch zoom.
 */
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GalleryViewPager extends ViewPager {

	/** The image view of the current page. */
	public ImageView b;

	public GalleryViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
