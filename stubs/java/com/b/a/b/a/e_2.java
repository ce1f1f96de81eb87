/*
 * Thin layer: Universal Image Loader 1.9.5's core.assist.ImageScaleType under the shrunk name e_2;
 * the constants are the real enum's.
 */
package com.b.a.b.a;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public final class e_2 {

	public static final ImageScaleType EXACTLY = ImageScaleType.EXACTLY;
	public static final ImageScaleType EXACTLY_STRETCHED = ImageScaleType.EXACTLY_STRETCHED;
	public static final ImageScaleType IN_SAMPLE_INT = ImageScaleType.IN_SAMPLE_INT;
	public static final ImageScaleType IN_SAMPLE_POWER_OF_2 = ImageScaleType.IN_SAMPLE_POWER_OF_2;

	private e_2() {
	}
}
