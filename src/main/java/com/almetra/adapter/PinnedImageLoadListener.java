/*
 * Tracks an impression for one listing when its a taking a Bitmap runs while the adapter's
 * impressionEnabled flag is set. It sends the listing's phone and memo in an ImpressionEvent and
 * logs both. The other three callbacks do nothing.
 */
package com.almetra.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.almetra.listview.ListviewObject;
import com.almetra.storage.AldanoApp;
import app.itemloader.EventType;
import app.itemloader.ImpressionEvent;

class PinnedImageLoadListener implements com.b.a.b.f.a_2 {

	final NearbyPinnedAdapter adapter;
	final ListviewObject listing;

	PinnedImageLoadListener(NearbyPinnedAdapter a, ListviewObject l) {
		adapter = a;
		listing = l;
	}

	@Override
	public void a(String arg0, View arg1, Bitmap arg2) {

		// While impressionEnabled is false, the impression is dropped, not deferred.
		if (listing != null && adapter.impressionEnabled) {
			AldanoApp.dataManager.track(
					new ImpressionEvent(listing.getPhone(), listing.getMemo()),
					EventType.IMPRESSION);

			Log.d("NearbyPinned", "keep analytic impression " + listing.getMemo()
					+ " : " + listing.getPhone());
		}
	}

	@Override
	public void a(String arg0, View arg1) {

	}

	@Override
	public void a(String arg0, View arg1, com.b.a.b.a.b_2 arg2) {

	}

	@Override
	public void b(String arg0, View arg1) {

	}
}
