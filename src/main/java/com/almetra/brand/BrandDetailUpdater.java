/*
 * Runs on the main thread to fill the brand header and build the tab pager from one brand's detail
 * JSON. It sizes and loads the thumbnail, sets the name, and stores facebook_page and html in the
 * activity's static fields. Only after that does it attach a new BrandPagerAdapter, because the
 * adapter's fragments read those fields.
 */
package com.almetra.brand;

import android.widget.FrameLayout;

import com.almetra.storage.AldanoApp;

import org.json.JSONException;
import org.json.JSONObject;

class BrandDetailUpdater implements Runnable {
	final BrandDetailActivity owner;

	private final JSONObject detail;

	BrandDetailUpdater(final BrandDetailActivity owner,
			final JSONObject detail) {
		this.owner = owner;
		this.detail = detail;
	}

	@Override
	public void run() {
		final String thumbUrl = Utilities.ItemImageCache
				.removeBrokenCache(Utilities.JsonUtils.optJsonObject("thumb",
						detail));

		// The header image is a square a quarter of the grid width: with gridWidth 720 it is 180
		// by 180, and "180" is passed to resizeImagePath. headerImage's parent must be a
		// FrameLayout, or the cast below throws.
		final int imageSize = AldanoApp.gridWidth / 4;

		final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) owner.headerImage
				.getLayoutParams();

		layoutParams.width = imageSize;
		layoutParams.height = imageSize;
		owner.headerImage.setLayoutParams(layoutParams);

		final String resizedThumbUrl = Utilities.ImagePathResizer
				.resizeImagePath(thumbUrl, String.valueOf(imageSize));

		owner.imageLoader7.a(resizedThumbUrl,
				owner.headerImage, owner.displayOptions,
				new HeaderImageHideListener(this));
		try {
			owner.brandNameText.setText(Utilities.JsonUtils.optString("name",
					detail));
			BrandDetailActivity.facebookPage = Utilities.JsonUtils.optString(
					"facebook_page", detail).trim();
			BrandDetailActivity.descHtml = Utilities.JsonUtils.optString(
					"html", detail);
		} catch (final Exception e) {
			e.printStackTrace();
		}

		owner.pagerAdapter = new BrandPagerAdapter(owner.g(), owner.getActivityContext());
		owner.viewPager.setAdapter(owner.pagerAdapter);

		// Clearing loading stops onResume from requesting the brand again.
		owner.loading = false;
	}
}
