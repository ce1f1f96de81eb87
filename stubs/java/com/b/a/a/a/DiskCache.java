/*
 * Thin layer: Universal Image Loader 1.9.5's cache.disc.DiskCache as the shrunk ImageLoader.d()
 * hands it out; a(String) is DiskCache.get, the cached file of an image uri.
 */
package com.b.a.a.a;

import java.io.File;

public class DiskCache {

	private final com.nostra13.universalimageloader.cache.disc.DiskCache real;

	public DiskCache(com.nostra13.universalimageloader.cache.disc.DiskCache real) {
		this.real = real;
	}

	public File a(String imageUri) {
		return real.get(imageUri);
	}
}
