/*
 * Moves the map to the selected item: it parses the item's coordinates, places or updates the
 * marker in selectedMarker, moves the camera to it and schedules HideMarkerInfoTask. If the
 * coordinates do not parse, it posts NoLocationToastTask instead.
 */
package com.almetra.mapview;

import android.os.Handler;
import android.util.Log;

import app.resources.DrawableRes;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.almetra.listview.ListviewObject;

class UpdateMarkerTask implements Runnable {
	final MapViewActivity activity;

	UpdateMarkerTask(MapViewActivity activity) {
		this.activity = activity;
	}

	public void run() {
		// selectedIndex is set by selectItem before this task is posted.
		ListviewObject item = this.activity.itemsById.get(this.activity.itemIds.get(this.activity.selectedIndex));

		LatLng newPin = null;
		try {
			// openTime and closeTime hold latitude and longitude; an empty or non-numeric value
			// throws and leaves newPin null.
			newPin = new LatLng(Double.parseDouble(item.getOpenTime()), Double.parseDouble(item.getCloseTime()));
		} catch (Exception ex) {
			Log.d("MapViewComponentActivity", "error : new LatLng :" + ex.getMessage());
		}

		if (newPin != null) {
	        // The marker is created once and then reused, so later selections change its position
	        // and texts instead of adding markers.
	        if (this.activity.selectedMarker == null) {
	        	this.activity.map.b();
	        	this.activity.selectedMarker = this.activity.map.a(new MarkerOptions().a(newPin)
		                .a(item.getProvince()).b(item.getPostalCode())
		                .a(com.google.android.gms.maps.model.b_2.a(DrawableRes.pin_red)));        	
	        } else {
	        	this.activity.selectedMarker.a(newPin);
	        	this.activity.selectedMarker.a(item.getProvince());
	        	this.activity.selectedMarker.b(item.getPostalCode());
	        }
	        this.activity.selectedMarker.e();
	        
	        // Zoom 14.0 over 800 ms, while HideMarkerInfoTask is scheduled for 400 ms.
	        this.activity.map.a(com.google.android.gms.maps.b_2.a(this.activity.selectedMarker.a(), 14.0F), 800, new MarkerAnimationCallback(this));
	        
	        Handler handler = new Handler(this.activity.getMainLooper());
	        handler.postDelayed(new HideMarkerInfoTask(this), 400);
		} else {
			this.activity.runOnMainThread(new NoLocationToastTask(this));
		}
	}
}
