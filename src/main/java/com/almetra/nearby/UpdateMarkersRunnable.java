/*
 * Rebuilds all map markers from the map activity's current location and listItems, then moves the
 * camera to fit them. It runs on the main thread through NearbyMapActivity.updateMapMarkers and
 * replaces owner.markers with a new list. The marker tap handler relies on that list's order: the
 * red current-location pin first when a location exists, then one blue pin for each place whose
 * coordinates parse.
 */
package com.almetra.nearby;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.almetra.listview.ListviewObject;
import com.almetra.storage.AldanoApp;
import app.resources.DrawableRes;

import java.util.Stack;

class UpdateMarkersRunnable implements Runnable {
	final NearbyMapActivity owner;
	
	UpdateMarkersRunnable (NearbyMapActivity knownOwner) {
		owner = knownOwner;
	}
	
	@Override
	public void run(){
		 owner.map.b ();
		 // A new list, not a cleared one, so the index order starts fresh, with the red pin at 0
		 // when present.
		 owner.markers = new Stack<Marker> ();
		 if(owner.lastLocation != null){
			LatLng currentLocation = new LatLng (owner.lastLocation
					.getLatitude (), owner.lastLocation.getLongitude ());

			Marker startLocationMarker = owner.map.addMarker (
					new MarkerOptions ().position
							(currentLocation).a ("Current Location")
							.icon (BitmapDescriptorFactory
									.fromResource (DrawableRes.pin_red)));
			owner.markers.add (startLocationMarker);
		 }
		
		 for (int i = 0; i < owner.listItems.size (); i++)
		 {
			 ListviewObject item = owner.listItems.get (i);
			 // A coordinate that does not parse skips that item; the remaining
			 // items still get markers.
			 LatLng pin;
			 try {
				 pin = new LatLng (Double.parseDouble (item
						.getOpenTime ()), Double.parseDouble (item
								.getCloseTime ()));
			 } catch (NumberFormatException e) {
				 continue;
			 }
			 // The marker gets the place name and its distance string with " km." appended, so a
			 // distance of 1.2 reads 1.2 km.
			 Marker marker = owner.map.addMarker (new MarkerOptions ()
					.position (pin).a (item.getCategory ())
					.b (item.getDistance () + " km.")
					.icon (BitmapDescriptorFactory.fromResource (DrawableRes.pin_blue)));
			owner.markers.add (marker);
		 }
		
		
		// With no markers the camera stays where it is. Otherwise the bounds cover every pin; for
		// example, the current location and two places give a box around three points.
		if (owner.markers.size () > 0) {
			LatLngBounds.Builder builder = new LatLngBounds.Builder ();
			for (int i = 0; i < owner.markers.size (); i++) {
				Marker marker = owner.markers.get (i);
				builder.include (marker.getPosition ());
			}

			LatLngBounds bounds = builder.build ();
			// The bounds are fitted to a viewport of AldanoApp.gridWidth by the content height,
			// with 50 dp converted to pixels as padding around the pins.
			owner.map.a (CameraUpdateFactory.newLatLngBounds (bounds, AldanoApp.gridWidth, AldanoApp.getContentHeight (owner.getActivityContext ()), (int)Utilities.DensityUtils.dpToPx (50.0F, owner.getActivityContext ())));
		}
	}
}
