/*
 * Thin layer: Universal Image Loader 1.9.5's core.DisplayImageOptions under the shrunk package
 * name; holds the real options that the layer's ImageLoader hands on.
 */
package com.b.a.b;

public class DisplayImageOptions {

	final com.nostra13.universalimageloader.core.DisplayImageOptions real;

	DisplayImageOptions(com.nostra13.universalimageloader.core.DisplayImageOptions real) {
		this.real = real;
	}

	/** The real DisplayImageOptions.Builder under this name; its members are f_2's. */
	public static class Builder extends f_2 {
	}
}
