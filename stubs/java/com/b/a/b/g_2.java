/*
 * Thin layer: Universal Image Loader 1.9.5's core.ImageLoader under its shrunk name g_2; the one
 * instance hands every call on to the real ImageLoader.getInstance() (see ImageLoader).
 */
package com.b.a.b;

public class g_2 extends ImageLoader {

	private static final g_2 INSTANCE = new g_2();

	private g_2() {
	}

	public static g_2 a() {
		return INSTANCE;
	}
}
