/*
 * Shows a short toast, then opens the page whose id is the configured cart component, with
 * need_replace set to false in the intent extras.
 */
package com.almetra.detail;

import android.content.Intent;
import android.widget.Toast;

class AddToCartRunnable implements Runnable {
	final DetailActivity fragment;

	AddToCartRunnable(DetailActivity fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		Toast.makeText(fragment.getActivityContext(), "AddToCard",
				Toast.LENGTH_SHORT).show();
		Intent nextIntent = new Intent();
		nextIntent.putExtra("need_replace", false);
		fragment.startDetailPage(
				fragment.getPageSettings().properties.myPageConfig.myCartComponentId,
				nextIntent);
	}
}
