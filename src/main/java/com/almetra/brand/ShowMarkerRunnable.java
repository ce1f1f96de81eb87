/*
 * Places the branch pin. It calls the map's b(), then parses the branch's lat and lng strings into
 * a LatLng. If both parse, it shows the map frame, adds a marker titled with the branch name and
 * calls map.a with that marker and a MarkerAnimationCallback. If not, it hides the map frame.
 */
package com.almetra.brand;

import android.util.Log;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import app.resources.DrawableRes;

final class ShowMarkerRunnable implements Runnable {
	final BrandBranchDetailActivity activity;
	ShowMarkerRunnable(BrandBranchDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.map.b();
		LatLng newMarker = null;
		try {
			// If either string is non-numeric or null, the code lands in the catch and newMarker
			// stays null; for example, lat "41.0" with an empty lng hides the map.
			newMarker = new LatLng(Double.parseDouble(
					activity.branchData.getLat()),
					Double.parseDouble(activity.branchData.getLng()));
		} catch (Exception ex) {
			Log.d("MapViewComponentActivity", "error : new LatLng :"
					+ ex.getMessage());
		}
		if (newMarker != null) {
			activity.mapFrame.setVisibility(View.VISIBLE);
			com.google.android.gms.maps.model.e_2 marker = activity.map
					.a(new MarkerOptions()
					.a(newMarker)
					.a(activity.branchData.getName())
							.a(com.google.android.gms.maps.model.b_2
									.a(DrawableRes.pin_blue)));
			activity.map.a(com.google.android.gms.maps.b_2
					.a(marker.a(), 14f), 800,
					new MarkerAnimationCallback(this, marker));
			// Clearing the flag stops later onResume calls from fetching again. When the
			// coordinates fail it stays true, so the next resume fetches the item again.
			activity.loadingEnabled = false;
		} else {
			activity.mapFrame.setVisibility(View.GONE);
		}
	}
}
