/*
 * Thin layer: Universal Image Loader 1.9.5's core.listener.PauseOnScrollListener under the shrunk
 * name c_2; it pauses the one real ImageLoader.getInstance(), configured first if need be.
 */
package com.b.a.b.f;

import android.widget.AbsListView;

import com.b.a.b.ImageLoader;

public class c_2 extends com.nostra13.universalimageloader.core.listener.PauseOnScrollListener {

	public c_2(ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
		super(ImageLoader.real(), pauseOnScroll, pauseOnFling);
	}

	public c_2(ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling, AbsListView.OnScrollListener customListener) {
		super(ImageLoader.real(), pauseOnScroll, pauseOnFling, customListener);
	}
}
