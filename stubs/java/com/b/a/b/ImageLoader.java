/*
 * Thin layer: Universal Image Loader 1.9.5's core.ImageLoader under this app's shrunk name
 * com.b.a.b.ImageLoader. Every call goes to the one real ImageLoader.getInstance(), which this
 * layer configures once (default configuration) on first use.
 */
package com.b.a.b;

import android.app.ActivityThread;
import android.content.Context;
import android.widget.ImageView;

import com.b.a.a.a.DiskCache;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageLoader {

	ImageLoader() {
	}

	public static ImageLoader a() {
		return g_2.a();
	}

	public static ImageLoader getInstance() {
		return g_2.a();
	}

	/** The real loader, configured with the application's defaults the first time it is asked for. */
	public static synchronized com.nostra13.universalimageloader.core.ImageLoader real() {
		com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		if (!loader.isInited()) {
			Context context = ActivityThread.currentApplication();
			loader.init(ImageLoaderConfiguration.createDefault(context));
		}
		return loader;
	}

	private static com.nostra13.universalimageloader.core.DisplayImageOptions options(DisplayImageOptions options) {
		return options == null ? null : options.real;
	}

	public void a(String uri, ImageView imageView, DisplayImageOptions options) {
		real().displayImage(uri, imageView, options(options));
	}

	public void a(String uri, ImageView imageView, DisplayImageOptions options, ImageLoadingListener listener) {
		real().displayImage(uri, imageView, options(options), listener);
	}

	public void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
		real().displayImage(uri, imageView, options(options));
	}

	public void displayImage(String uri, ImageView imageView, DisplayImageOptions options, ImageLoadingListener listener) {
		real().displayImage(uri, imageView, options(options), listener);
	}

	public void a(String uri, ImageLoadingListener listener) {
		real().loadImage(uri, listener);
	}

	public void a(String uri, DisplayImageOptions options, ImageLoadingListener listener) {
		real().loadImage(uri, options(options), listener);
	}

	public MemoryCache b() {
		return real().getMemoryCache();
	}

	public void c() {
		real().clearMemoryCache();
	}

	public DiskCache d() {
		return new DiskCache(real().getDiskCache());
	}

	public void f() {
		real().pause();
	}

	public void g() {
		real().resume();
	}

	/**
	 * Frees the decoded images the loader holds in memory (UIL has no release()). Loads that are
	 * running go on, so the screen opened next still gets its images.
	 */
	public void release() {
		real().clearMemoryCache();
	}
}
