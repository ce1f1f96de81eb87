/*
 * Thin layer: Universal Image Loader 1.9.5's core.assist.ImageScaleType under the shrunk name ImageScaleType;
 * the constants are the real enum's.
 */
package com.b.a.b.a;

public final class ImageScaleType {

	public static final com.nostra13.universalimageloader.core.assist.ImageScaleType EXACTLY = com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY;
	public static final com.nostra13.universalimageloader.core.assist.ImageScaleType EXACTLY_STRETCHED = com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED;
	public static final com.nostra13.universalimageloader.core.assist.ImageScaleType IN_SAMPLE_INT = com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT;
	public static final com.nostra13.universalimageloader.core.assist.ImageScaleType IN_SAMPLE_POWER_OF_2 = com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_POWER_OF_2;

	private ImageScaleType() {
	}
}
