/*
 * Opens the popup image page for the detail image. The intent carries popup_detail_image_page true
 * and the current imagePath, and an empty component id is passed to startDetailPage.
 */
package com.almetra.detail;

import android.content.Intent;
import android.view.View;

class ImagePopupClickListener implements View.OnClickListener {
	final DetailActivity fragment;

	ImagePopupClickListener(DetailActivity fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view) {
		Intent nextIntent = new Intent();
		nextIntent.putExtra("popup_detail_image_page", true);
		nextIntent.putExtra("imgPath", fragment.imagePath);
		fragment.startDetailPage("", nextIntent);
	}

}
