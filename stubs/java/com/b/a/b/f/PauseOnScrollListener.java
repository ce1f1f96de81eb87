/*
 * Thin layer: Universal Image Loader 1.9.5's core.listener.PauseOnScrollListener under the shrunk
 * name PauseOnScrollListener; it pauses the one real ImageLoader.getInstance(), configured first if need be.
 */
package com.b.a.b.f;

import android.widget.AbsListView;

import com.b.a.b.ImageLoader;

public class PauseOnScrollListener extends com.nostra13.universalimageloader.core.listener.PauseOnScrollListener {

	public PauseOnScrollListener(ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
		super(ImageLoader.real(), pauseOnScroll, pauseOnFling);
	}

	public PauseOnScrollListener(ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling, AbsListView.OnScrollListener customListener) {
		super(ImageLoader.real(), pauseOnScroll, pauseOnFling, customListener);
	}
}
