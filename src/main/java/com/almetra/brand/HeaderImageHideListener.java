/*
 * Hides the header's progress view for the thumbnail load started by BrandDetailUpdater. Three of
 * the four callbacks set progressBarImage to GONE: the one with the Bitmap, the one with a
 * FailReason, and b. It therefore disappears whether or not an image arrives, while the first a
 * does nothing.
 */
package com.almetra.brand;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.b.a.FailReason;
import com.b.a.b.f.ImageLoadingListener;

class HeaderImageHideListener implements ImageLoadingListener {
	final BrandDetailUpdater updater;

	HeaderImageHideListener(final BrandDetailUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void a(final String arg0, final View arg1) {
	}

	@Override
	public void a(final String arg0, final View arg1, final Bitmap arg2) {
		updater.owner.progressBarImage.setVisibility(View.GONE);
	}

	@Override
	public void a(final String arg0, final View arg1,
			final FailReason arg2) {
		updater.owner.progressBarImage.setVisibility(View.GONE);
	}

	@Override
	public void b(final String arg0, final View arg1) {
		updater.owner.progressBarImage.setVisibility(View.GONE);
	}
}
