/*
 * Thin layer: Universal Image Loader 1.9.5's core.assist.FailReason under the shrunk package name.
 */
package com.b.a.b.a;

public class FailReason extends com.nostra13.universalimageloader.core.assist.FailReason {

	public FailReason(com.nostra13.universalimageloader.core.assist.FailReason real) {
		super(real.getType(), real.getCause());
	}
}
