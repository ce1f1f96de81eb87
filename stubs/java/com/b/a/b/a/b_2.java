/*
 * Thin layer: Universal Image Loader 1.9.5's core.assist.FailReason under its shrunk name b_2.
 */
package com.b.a.b.a;

public class b_2 extends FailReason {

	public b_2(com.nostra13.universalimageloader.core.assist.FailReason real) {
		super(real);
	}
}
