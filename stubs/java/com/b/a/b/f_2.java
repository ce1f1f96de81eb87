/*
 * Thin layer: Universal Image Loader 1.9.5's core.DisplayImageOptions.Builder under its shrunk
 * name f_2; each member hands on to a real Builder, and c() builds.
 */
package com.b.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

public class f_2 {

	private final com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder =
			new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();

	/** showStubImage */
	public f_2 a(int imageRes) {
		builder.showStubImage(imageRes);
		return this;
	}

	/** showImageOnLoading */
	public f_2 b(int imageRes) {
		builder.showImageOnLoading(imageRes);
		return this;
	}

	/** showImageForEmptyUri */
	public f_2 c(int imageRes) {
		builder.showImageForEmptyUri(imageRes);
		return this;
	}

	/** showImageOnFail */
	public f_2 d(int imageRes) {
		builder.showImageOnFail(imageRes);
		return this;
	}

	/** cacheInMemory() */
	public f_2 a() {
		builder.cacheInMemory(true);
		return this;
	}

	/** cacheOnDisc() */
	public f_2 b() {
		builder.cacheOnDisk(true);
		return this;
	}

	/** resetViewBeforeLoading */
	public f_2 a(boolean reset) {
		builder.resetViewBeforeLoading(reset);
		return this;
	}

	/** cacheInMemory */
	public f_2 b(boolean cache) {
		builder.cacheInMemory(cache);
		return this;
	}

	/** cacheOnDisk */
	public f_2 c(boolean cache) {
		builder.cacheOnDisk(cache);
		return this;
	}

	/** considerExifParams */
	public f_2 d(boolean consider) {
		builder.considerExifParams(consider);
		return this;
	}

	/** imageScaleType */
	public f_2 a(ImageScaleType scaleType) {
		builder.imageScaleType(scaleType);
		return this;
	}

	/** bitmapConfig */
	public f_2 a(Bitmap.Config config) {
		builder.bitmapConfig(config);
		return this;
	}

	/** displayer */
	public f_2 a(BitmapDisplayer displayer) {
		builder.displayer(displayer);
		return this;
	}

	/** build */
	public d_2 c() {
		return new d_2(builder.build());
	}
}
