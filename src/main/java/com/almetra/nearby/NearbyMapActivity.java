/*
 * Shows places near the device on a Google map and opens a popup list for a tapped place. Location
 * fixes from onStart and from LocationUpdateListener set lastLocation and trigger
 * requestNearbyList, which queues a load tagged tag_list. onSuccess sends error codes to a relogin
 * or a toast; on success, parseNearbyList reads stored component items into listItems. When that
 * list changes, UpdateMarkersRunnable rebuilds the markers on the main thread, putting the
 * current-location marker first when a location is known. A marker tap maps the marker index back
 * to listItems and opens PopupListviewFragment with request code 800, and its result opens a
 * detail page.
 */
package com.almetra.nearby;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.obdavel.loader.LoadRequest;
import com.obdavel.loader.Priority;
import com.almetra.adapter.ListviewAdapter;
import com.almetra.base.TopNavigationBase;
import com.almetra.callbacks.Loadable;
import com.almetra.listview.ListviewObject;
import com.almetra.storage.AldanoApp;
import app.itemloader.ItemJsonStore;
import app.itemloader.ItemLoaderManager;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import urls.UrlCreator;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class NearbyMapActivity extends TopNavigationBase implements com.google.android.gms.maps.i,
		com.google.android.gms.maps.j, Loadable
{

	GoogleMap								map					= null;
	/**
	 * Holds the parsed places in server order. UpdateMarkersRunnable and marker taps read it, and
	 * parseNearbyList replaces it as a whole instead of editing it.
	 */
	List<ListviewObject>						listItems			= new Stack<ListviewObject>();
	/**
	 * Rebuilt by UpdateMarkersRunnable. When a location was known, index 0 holds the
	 * current-location marker, so list items follow at index plus one.
	 */
	List<Marker>							markers				= new Stack<Marker>();
	/**
	 * Holds the image URL ids of the last tapped place; onDestroy cancels item loads for these
	 * ids.
	 */
	ArrayList<String>						listOrdering		= new ArrayList<String>();
	Hashtable<String, ListviewObject>		itemsById			= new Hashtable<String, ListviewObject>();

	protected ListviewAdapter				nearbyLoader		= null;
	protected ListView						listView			= null;
	protected ImageView						imageView			= null;
	private ListviewObject					selectedItem		= null;
	
	/**
	 * The last known fix. It is null until onStart or the listener supplies one, and no request is
	 * sent while it is null.
	 */
	Location lastLocation = null;
	Utilities.LocationCallback locationListener = new LocationUpdateListener(this);

	/**
	 * Sends a high-priority load for places around lastLocation. It passes the page's componentId
	 * and applayoutId to UrlCreator with a null distance and an empty start and max distance. The
	 * tag_list extra is what makes onSuccess parse the reply, and the request is kept in loaders.
	 */
	final void requestNearbyList () {
		if (lastLocation != null) {
			String mobile = this.getPageSettings ().componentId;
			Double latitude = Double.valueOf (lastLocation.getLatitude ());
			Double longitude = Double.valueOf (lastLocation.getLongitude ());
			String distance = null;
			String limit = this.getPageSettings ().applayoutId;
			String start = "";
			String maxDistance = "";
			String url = UrlCreator.buildPageUrl (mobile, latitude, longitude,
					distance, limit, start, maxDistance);
			Bundle extras = new Bundle ();
			extras.putBoolean ("tag_list", true);
			LoadRequest request = this.getLoaderConfig ().load (url, extras,
					Priority.HIGH, this, false, null, false);
			this.loaders.add (request);
		}

	}

	/**
	 * Fetches the map lazily from the map fragment. If it is still null, setupMap is skipped and
	 * the next onResume tries again, so setupMap runs once for each non-null map.
	 */
	private void ensureMapReady () {
		if (map == null) {
			map = ((SupportMapFragment) this.getSupportFragmentManager ().findFragmentById (
					ViewIds.map)).getMap ();
			if (map != null) {
				setupMap();
			}

		}
	}
	
	private void setupMap () {
		map.getUiSettings ().a (false);
		map.setInfoWindowAdapter (new MarkerInfoWindowAdapter(this));
		map.a ((com.google.android.gms.maps.j) this);
		map.a ((com.google.android.gms.maps.i) this);
	}


	/**
	 * Rebuilds the place list from items already stored by ItemJsonStore for this component, not
	 * from the response text. Each object needs latitude, longitude, distance and name; latitude
	 * and longitude go into the open and close time fields, which UpdateMarkersRunnable parses
	 * back. An object missing a field is logged and skipped, so the new list can be shorter than
	 * the stored one.
	 */
	private void parseNearbyList () throws Exception {
		List<JSONObject> resultArray = null;

		String id = this.getPageSettings ().componentId;
		String type = this.getPageSettings ().applayoutId;

		resultArray = ItemJsonStore.getComponentItems (id, type);
		List<ListviewObject> temp = new Stack<ListviewObject>();


		for (int i = 0; i < resultArray.size (); i++) {
			JSONObject object = resultArray.get (i);
			try {
				String latitude = object.getString ("latitude");
				String longitude = object.getString ("longitude");
				String distance = object.getString ("distance");
				String description = object.getString ("name");

				JSONArray listData = object.getJSONArray (
						ItemLoaderManager.findListKey (object));

				ListviewObject obj = new ListviewObject ();

				obj.setCategory (description);
				obj.setDistance (distance);
				obj.setOpenTime (latitude);
				obj.setCloseTime (longitude);

				// Each entry's id becomes an image URL and its type a tag, in entry order; a
				// marker tap later sends these ids as listOrdering.
				for (int j = 0; j < listData.length (); j++) {
					List<String> ids = new Stack<String> ();
					List<String> types = new Stack<String> ();
					JSONObject v = listData.getJSONObject (j);
					String tempId = Utilities.JsonUtils.optString ("id", v);
					ids.add (tempId);
					String tempType = Utilities.JsonUtils.optString ("type", v);
					types.add (tempType);
					obj.addImageUrl (tempId);
					obj.addTag (tempType);
				}

				temp.add (obj);

			}
			catch (Exception ex) {
				Log.d ("Error initListviewFromDataComponent ", ex.getMessage ());
			}

		}

		// The list is replaced when the counts differ, when the current list is empty, or when
		// isSameAs returns false for some pair at the same index.
		boolean needInit = false;

		if (listItems.size () == temp.size () && listItems.size () != 0) {
			boolean needAdd = false;
			int j = 0;
			for (ListviewObject item : temp) {
				needAdd = !item.isSameAs (listItems.get (j));
				if (needAdd) {
					break;
				}
				j++;
			}

			if (needAdd) {
				needInit = true;
			}
		} else {
			needInit = true;
		}

		// Clearing loadingEnabled stops onResume from refetching, and markers are redrawn only
		// when the list really changed. For example, three stored places that match the three
		// shown leave the map and the list untouched.
		if (needInit) {
			listItems = temp;
			this.loadingEnabled = false;
			updateMapMarkers ();
		}

	}
	
	
	private void updateMapMarkers () {
		this.runOnMainThread (new UpdateMarkersRunnable(this));
	}

	@Override
	protected void setupButtons () {
		refreshTopBarBackground ();
		// A title image takes priority over a text title. When both are blank after trimming,
		// neither is set.
		if (this.getPageSettings ().properties.myPageConfig.pageTitleImageId.trim ().length () > 0) {
			setLogoFromKey (this.getPageSettings ().properties.myPageConfig.pageTitleImageId);
		} else if (this.getPageSettings ().properties.myPageConfig.pageTitleName.trim ().length () > 0){
			setTitle (this.getPageSettings ().properties.myPageConfig.pageTitleName);
		}
	}

	@Override
	public void onSuccess (LoadRequest r, String content) {
		super.onSuccess (r, content);

		
		
		try {
			JSONObject xJObject = new JSONObject (content);
			String xErrorCode = Utilities.JsonUtils.optString ("error_code", xJObject);
			String xErrorMessage = Utilities.JsonUtils.optString ("error_msg", xJObject);

			// Any error code other than 0 is handled here. Codes 2012 and 2013 clear the session
			// and recheck login; other codes show error_msg as a toast. Both run on the main
			// thread.
			if (!xErrorCode.equals ("0")) {
				if (xErrorCode.equals ("2013")
						|| xErrorCode.equals ("2012")) {
					this.runOnMainThread (new MapReloginRunnable(this));
				} else {
					this.runOnMainThread (new ToastRunnable(this, xErrorMessage));
				}
			} else {
				// success
				if (r.extras.getBoolean ("tag_list", false)) {
					// Only replies sent by requestNearbyList carry tag_list, so other loads that
					// reach this callback are not parsed here.
					dismissProgress ();
					parseNearbyList ();
				}
			}
		}
		catch (Exception e) {
			// Bad JSON or a parse failure lands here, and progress is dismissed so the waiting
			// dialog does not stay up.
			Log.e ("NearbyMapActivity", "onSuccess() error", e);
			dismissProgress ();
		}

	}



	@Override
	public boolean b (Marker marker) {
		return false;
	}

	/**
	 * Ignores a tap on the first marker. For any other marker, its index minus one picks the
	 * place, so a tap on markers[3] selects listItems[2]. The place's image ids are sent as
	 * listOrdering, only when non-empty, together with the page id. The popup starts with request
	 * code 800, which onActivityResult checks.
	 */
	@Override
	public void a (Marker clickedMarker) {
		int position = -1;
		if (!clickedMarker.equals (markers.get (0))) {
			for (int i = 0; i < markers.size (); i++) {
				Marker marker = markers.get (i);
				if (clickedMarker.equals (marker)) {
					position = i;
					break;
				}
			}

			// the first marker is the current location, so list items are shifted by one
			if (position >= 0) {
				selectedItem = listItems.get (position - 1);
			}

			if (selectedItem != null) {
				listOrdering = new ArrayList<String> ();
				itemsById = new Hashtable<String, ListviewObject> ();

				listOrdering = selectedItem.getImageUrls ();

				Intent i = new Intent ();
				i.setClass (this, PopupListviewFragment.class);
				if (listOrdering.size () > 0) {
					i.putStringArrayListExtra ("listOrdering", listOrdering);
				}

				i.putExtra ("page_id", this.getPageSettings ().pageId);
				this.startActivityForResultInTab (800,
						PopupListviewFragment.class, i);
			}
		}
	}

	@Override
	protected void initData () {

	}

	@Override
	public void onRightButtonClick () {

	}

	/**
	 * Cancels pending item loads for the last popup's ids and releases the adapter. Failures are
	 * only logged, since the activity is already ending.
	 */
	@Override
	protected void onDestroy () {

		super.onDestroy ();
		Log.d ("ListviewActivity", "onDestroy");
		try {
			ItemLoaderManager.cancel2 (this.listOrdering, this);
			if (nearbyLoader != null) {
				nearbyLoader.release ();
			}
		}
		catch (Exception e) {
			Log.e ("ListviewActivity", "onDetroy() error : " + e.getMessage ());
		}
	}

	@Override
	public void onActivityResult (int requestCode, int resultCode, Intent data) {

		super.onActivityResult (requestCode, resultCode, data);

		Log.d ("activityresult", "int requestCode:" + requestCode
				+ " int resultCode:" + resultCode + " Intent data : " + data);

		// Only request code 800, the popup started on a marker tap, is handled; the chosen place
		// comes back as a parcelable extra.
		if (requestCode == 800 && data != null) {
			if (data.hasExtra ("popup_listview_object_clicked")) {
				ListviewObject obj = data.getParcelableExtra (
						"popup_listview_object_clicked");
				openDetailPage (obj);
			}
		}
	}

	/**
	 * Passes the place's phone, street and memo fields as the detail item id, type id and
	 * applayout id. It also passes the top bar background and the page's applayoutId for
	 * analytics.
	 */
	protected void openDetailPage (ListviewObject item) {
		if (item == null) {
			return;
		}

		Intent i = new Intent ();

		i.putExtra ("parent_navbar_bg",
				this.getTopBarBgUrl ());
		i.putExtra ("is_detail_page", true);
		i.putExtra ("detail_page_item_id", item.getPhone ());
		i.putExtra ("detail_page_type_id", item.getStreet ());
		i.putExtra ("detail_applayout_id", item.getMemo ());
		i.putExtra ("force_applayotu_id_analytic",
				this.getPageSettings ().applayoutId);

		this.startDetailPage (this.getPageSettings ().pageId, i);
	}

	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate (savedInstanceState);
		this.setContentView (LayoutIds.almetra_nearby_map_v2_layout);

		super.initBackground ();
		this.ensureMapReady ();
		setupButtons ();
		initData ();
	}

	@Override
	protected void onResume () {
		super.onResume ();
		// A list is refetched on resume only when a location is known and loadingEnabled is still
		// set; parseNearbyList clears that flag after the first change. The map is retried
		// afterwards in case it was not ready in onCreate.
		if(lastLocation != null && loadingEnabled)
		{
			showProgress (this.getResources ().getString (StringIds.app_name),
					this.getResources ().getString (StringIds.default_listview_item_waiting_text));
			requestNearbyList();
		}
		this.ensureMapReady ();
	}
	
	

	@Override
	protected void onStart () {
		super.onStart ();
		
		// Starts location updates through locationListener and keeps the returned location as the
		// starting fix; onStop stops the updates.
		lastLocation = AldanoApp.getAppUtils().requestLocation(this.getApplicationContext(), locationListener);

	}

	@Override
	protected void onStop () {
		super.onStop ();
		AldanoApp.getAppUtils().stopUpdates();
	}

	@Override
	public void load () {
		// This is the entry point from Loadable. It shows the waiting dialog and then requests the
		// list, and that request does nothing while lastLocation is null.
		showProgress (this.getResources ().getString (StringIds.app_name),
				this.getResources ().getString (StringIds.default_listview_item_waiting_text));
		this.reloadNearbyList ();

	}

	@Override
	public void requestConfigReload () {
		
	}


	private void reloadNearbyList () {
		this.requestNearbyList();
	}
}
