/*
 * Thin layer: Universal Image Loader 1.9.5's core.DisplayImageOptions under its shrunk name d_2
 * (what f_2.c() builds).
 */
package com.b.a.b;

public class d_2 extends DisplayImageOptions {

	d_2(com.nostra13.universalimageloader.core.DisplayImageOptions real) {
		super(real);
	}
}
