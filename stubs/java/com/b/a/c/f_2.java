/*
 * Thin layer: Universal Image Loader 1.9.5's utils.MemoryCacheUtils under its shrunk name f_2.
 */
package com.b.a.c;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

public final class f_2 {

	private f_2() {
	}

	/** removeFromCache */
	public static void a(String imageUri, MemoryCache memoryCache) {
		MemoryCacheUtils.removeFromCache(imageUri, memoryCache);
	}
}
