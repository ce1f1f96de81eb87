/*
 * Callback passed with the image request; the b_2 overload of a and the b method both finish the
 * activity, while the other two methods do nothing.
 */
package com.almetra.robinson;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.b.a.b_2;
import com.b.a.b.f.a_2;

class ImageLoadListener implements a_2 {

	final HtmlLoadTask task;

	ImageLoadListener(HtmlLoadTask t) {
		task = t;
	}

	@Override
	public void a(String s, View v) {

	}

	@Override
	public void a(String s, View v, Bitmap b) {

	}

	@Override
	public void a(String s, View v, b_2 r) {
		task.activity.finish();
	}

	@Override
	public void b(String s, View v) {
		task.activity.finish();
	}

}
