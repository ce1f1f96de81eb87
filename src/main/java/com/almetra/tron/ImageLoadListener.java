/*
 * Callback object handed to the image load call in VoucherListAdapter for one row. Of its four
 * overrides, only the one that receives a Bitmap does anything: it hides that row's loading view.
 */
package com.almetra.tron;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.b.a.b_2;
import com.b.a.b.f.a_2;

class ImageLoadListener implements a_2 {
	final VoucherViewHolder holder;
	final VoucherListAdapter adapter;
	ImageLoadListener(VoucherListAdapter adapter, VoucherViewHolder holder){
		this.adapter = adapter;
		this.holder = holder;
	}
	@Override
	public void a(String imageUri, View view) {}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		if (holder.loadingView != null) {
			holder.loadingView.setVisibility(View.GONE);
		}
	}

	@Override
	public void a(String imageUri, View view, b_2 failReason) {
	}
	@Override
	public void b(String imageUri, View view) {}		
}
