/*
 * Shows a map and a list of items for a page component, keeping the list order in itemIds and the
 * loaded items in itemsById. On resume it requests a tag list and, while loading is enabled,
 * starts LoadItemOrderTask; a successful tag-list response also reloads the order. Items for
 * visible rows arrive in onItemsLoaded, which reads them from the local store into itemsById.
 * Selecting an item flags it in the list, refreshes the adapter and moves the map marker to it;
 * long clicks and marker callbacks offer directions.
 */
package com.almetra.mapview;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import com.obdavel.loader.LoadRequest;
import com.obdavel.loader.Priority;
import com.google.android.gms.maps.SupportMapFragment;
import com.almetra.adapter.ItemListAdapter;
import com.almetra.adapter.PinClickCallback;
import com.almetra.base.BaseDetailActivity;
import com.almetra.base.ViewMode;
import com.almetra.callbacks.Loadable;
import com.almetra.listview.ListviewObject;
import com.almetra.storage.AldanoApp;
import urls.UrlCreator;

import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;
import java.util.Stack;

import org.json.JSONObject;

public class MapViewActivity extends BaseDetailActivity implements
		com.google.android.gms.maps.i, Loadable,PinClickCallback {

	/**
	 * Text of the last item order applied by LoadItemOrderTask; starts empty so the first result
	 * differs from it.
	 */
	String lastItemOrderJson = "";

	com.google.android.gms.maps.c_2 map;
	private FrameLayout mapFrame;
	ItemListAdapter adapter = null;
	private final String tag = "MapViewComponentActivity";

	/**
	 * Item ids in list order; a list view position indexes this list.
	 */
	List<String> itemIds = new Stack<String>();
	/**
	 * Items loaded so far, keyed by id; ids in itemIds may have no entry until onItemsLoaded fills
	 * it.
	 */
	Hashtable<String, com.almetra.listview.ListviewObject> itemsById = new Hashtable<String, com.almetra.listview.ListviewObject>();

	/**
	 * Marker for the selected item, created by UpdateMarkerTask on the first selection with valid
	 * coordinates and reused afterwards.
	 */
	com.google.android.gms.maps.model.e_2 selectedMarker = null;
	/**
	 * Index into itemIds of the chosen item, or -1 before any selection; onItemsLoaded selects 0
	 * while it is -1.
	 */
	int selectedIndex = -1;
	private int mapHeight=0;
	/**
	 * The order load in flight, if any; loadItemOrder cancels it before starting another.
	 */
	private LoadItemOrderTask loadItemOrderTask=null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(LayoutIds.almetra_mapview_layout);
		super.initBackground();
		this.setupButtons();
		this.initData();

		this.refreshListAdapter();
		
		this.initMap();
	}

	private void initMap() {
		// setupMap runs only when the fragment returns a map, and onResume calls this again, so a
		// null map is retried on the next resume.
		if (this.map == null) {
			this.map = ((SupportMapFragment) this
					.getSupportFragmentManager()
					.findFragmentById(ViewIds.map)).b();
			if (this.map != null) {
				this.setupMap();
			}
		}
	}
	
	private void setupMap() {
		this.map.c().a(false); // hide map tools
		
		this.map.a(new MarkerInfoWindowAdapter(this));
		this.map.a(this);
		
		// The map frame takes 60% of the content height, e.g. 1000 px of content gives a 600 px
		// frame; the cast drops any fraction.
		mapHeight = (int) (AldanoApp.getContentHeight(this.getActivityContext())*0.6);
		mapFrame = (FrameLayout) this.findViewById(ViewIds.frame_map);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mapFrame.getLayoutParams();
		lp.height = mapHeight;
		mapFrame.setLayoutParams(lp);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		this.initMap();
		
		// onItemsLoaded clears loadingEnabled once items arrive, so later resumes only request the
		// tag list.
		if (this.loadingEnabled) {
			try {
				this.showProgress(
						this.getResources().getString(StringIds.app_name),
						this.getResources().getString(
								StringIds.default_listview_item_waiting_text));

				this.loadItemOrder(true);
				this.requestTagList();

			} catch (Exception e) {
				Toast.makeText(this.getActivityContext(),
						"ListviewActivity error onCreate function",
						Toast.LENGTH_SHORT).show();
			}

		} else {
			this.requestTagList();
		}
	}

	private void requestTagList() {
		String url = UrlCreator.buildPageUrl(this.getPageSettings().componentId,
				null, null, null, this.getPageSettings().applayoutId, "",
				"");

		Bundle bundle = new Bundle();
		// The tag_list flag is read back in onSuccess to pick out this response.
		bundle.putBoolean("tag_list", true);

		LoadRequest request = this.getLoaderConfig().load(url, bundle,
				Priority.HIGH, this, false, null, true);
		this.loaders.add(request);
	}
	
	final void refreshListAdapter() {
		// Every change to the list data in this class is followed by a call here, so the adapter
		// picks up itemIds and itemsById.
		this.runOnMainThread(new AdapterRefreshTask(this));
	}
	
	private void reloadList() {
		this.requestTagList();
	}

	@Override
	protected void setupButtons() {
		this.refreshTopBarBackground();

		// An image title takes precedence over a text title; if both are blank, the title is left
		// as it is.
		if (this.getPageSettings().properties.myPageConfig.pageTitleImageId.trim().length() > 0) {
			this.setLogoFromKey(this.getPageSettings().properties.myPageConfig.pageTitleImageId);
		} else if (this.getPageSettings().properties.myPageConfig.pageTitleName.trim()
				.length() > 0) {
			this.setTitle(this.getPageSettings().properties.myPageConfig.pageTitleName);
		}

		this.setRightImageFromKey(this.getPageSettings().properties.myPageConfig.buttonShareImageId);
	}

	@Override
	public void onPinClick(int position) {
		this.selectItem(position);
	}

	@Override
	public void onSuccess(LoadRequest request, String responseString) {
		super.onSuccess(request, responseString);
		
		try {
			JSONObject jsonObj = new JSONObject(responseString);
			String error_code = Utilities.JsonUtils.optString("error_code", jsonObj);
			String error_msg = Utilities.JsonUtils.optString("error_msg", jsonObj);
			
			// Any code other than 0 stops processing: 2013 clears the session through
			// DismissLoadingTask, every other code shows error_msg as a toast.
			if (!error_code.equals("0")) {
				if (error_code.equals("2013")) {
					// user session is invalid, log out
					this.runOnMainThread(new DismissLoadingTask(this));
				} else {
					this.runOnMainThread(new ShowToastTask(this, error_msg));
				}

			} else {
				boolean isTagList = request.extras.getBoolean("tag_list", false);

				// A successful tag list closes the progress display and starts a fresh order load.
				if (isTagList) {
					this.dismissProgress();
					this.loadItemOrder(false);
				} 
			}
		} catch (Exception ex) {
			// Malformed JSON and any other failure are only logged.
			Log.d(tag, ex.toString());
		}
	}
	
	@Override
	public void a(com.google.android.gms.maps.model.e_2 marker) {
		// The item comes from selectedIndex, not from the marker argument; UpdateMarkerTask places
		// the marker for the selected item.
		this.showDirectionsDialog(this.itemsById.get(this.itemIds.get(this.selectedIndex)));
	}
	
	private void showDirectionsDialog(final ListviewObject item) {
		// bring up alert dialog
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());
		// The province field holds the item's name, as set in onItemsLoaded.
		builder.setMessage(String.format("Do you want to get direction to %s ?", item.getProvince().trim()))
		       .setPositiveButton("Yes", new DirectionsDialogListener(this, item))
		       .setNegativeButton("No", new CancelDialogListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	public void openDirections(ListviewObject item) {
		// openTime and closeTime hold latitude and longitude (see onItemsLoaded), so the
		// destination reads lat,lng, e.g. 1.5,103.8.
		String uri = "http://maps.google.com/maps?daddr="+item.getOpenTime() +","+item.getCloseTime();
		Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
		getActivityContext().startActivity(intent);
	}

	@Override
	public void onItemsLoaded(List<String> ids) {
		Log.d(tag, "onAldanoDetailListSuccess list_id : " + ids.toString());

		// An empty id list does nothing, so the progress display stays up.
		if (ids.size() > 0) {
			this.dismissProgress();
			boolean reloadAdapter = false;
			String whereItemOrder = "";
			// Builds one parenthesised OR clause, e.g. ids a and b give (item_id = 'a' OR item_id
			// = 'b').
			for (int i = 0; i < ids.size(); i++) {
				// quotes in ids are doubled so they stay inside the SQL literal
				String safeId = String.valueOf(ids.get(i)).replace("'", "''");

				if (i == 0) {
					whereItemOrder = String.format("(item_id = '%s'",
							safeId);
				} else {
					whereItemOrder += String.format(" OR item_id = '%s'",
							safeId);
				}
			}
			whereItemOrder += ")";

			List<Dictionary<String, Object>> datas = AldanoApp
					.getAnalyticsSdk().query("item", whereItemOrder,
							null);
			
			try {
				// Each row's result column holds the item JSON; a parse failure leaves this loop
				// for the catch, so the adapter refresh below is skipped.
				for (Dictionary<String, Object> data : datas) {
					JSONObject jsonObj = new JSONObject(data.get("result")
							.toString());
					Log.d("jsonObj222", "" + jsonObj);
					
					String id = Utilities.JsonUtils.optString("id", jsonObj);
					String typeId = Utilities.JsonUtils.optString("type", jsonObj);
					JSONObject detailJO = Utilities.JsonUtils.optJsonObject("detail", jsonObj);
					String applayoutId = Utilities.JsonUtils.optString("applayout_id", detailJO);
					
					// ListviewObject fields hold other data here: province the name, landmark the
					// phone, postal code the address, open and close time the coordinates, phone
					// the id, street the type and memo the layout id.
					ListviewObject menu = new ListviewObject();
					menu.setProvince(Utilities.JsonUtils.optString("name", jsonObj));
					menu.setLandmark(Utilities.JsonUtils.optString("tel", jsonObj));
					menu.setPostalCode(Utilities.JsonUtils.optString("address", detailJO));
					menu.setOpenTime(Utilities.JsonUtils.optString("latitude", jsonObj));
					menu.setCloseTime(Utilities.JsonUtils.optString("longitude", jsonObj));
					
					// lat and lng stand in only for an item that has no latitude and longitude.
					if (menu.getOpenTime().length() == 0) {
						menu.setOpenTime(Utilities.JsonUtils.optString("lat", jsonObj));
						menu.setCloseTime(Utilities.JsonUtils.optString("lng", jsonObj));
					}
					menu.setPhone(id);
					menu.setStreet(typeId);
					menu
							.setMemo(applayoutId);
					
					// Loading an id again replaces its earlier entry.
					itemsById.put(id, menu);
					
					reloadAdapter = true;
				}

				if (reloadAdapter) {
					// The first batch selects row 0 so the map shows a marker; later batches keep
					// the current selection.
					if (this.selectedIndex == -1) {
						this.selectItem(0);
					}

					this.refreshListAdapter();
					// With loading off, onResume skips the progress display and the order reload.
					this.loadingEnabled = false;
				}
			} catch (Exception ex) {
				Log.e(tag, "error : " + ex.getMessage());
			}
		}
	}

	@Override
	public void load() {
		// Shows progress and requests the tag list; the order reload follows in onSuccess.
		this.showProgress(
				this.getResources().getString(StringIds.app_name), this
						.getResources().getString(
								StringIds.default_listview_item_waiting_text));
		this.reloadList();
	}

	@Override
	protected void onItemClick(int position) {
		this.selectItem(position);
		// selectItem runs first, so a row whose item has not loaded yet is still selected but
		// opens no detail page.
		if (this.itemsById.get(this.itemIds.get(position)) == null) {
			return;
		}
		String id = this.itemsById.get(this.itemIds.get(position)).getPhone();
		String type_id = this.itemsById.get(this.itemIds.get(position)).getStreet();
		String applayout_id = this.itemsById
				.get(this.itemIds.get(position)).getMemo();


		// The first visible row is passed to the detail page and falls back to 0 when the view is
		// missing or throws.
		int lastListIndex = 0;
		try {
			if (this.getViewMode() == ViewMode.LISTVIEW) {
				if (this.getListView() != null) {
					lastListIndex = this.getListView()
							.getFirstVisiblePosition();
				}
			} else {
				if (this.getGridView() != null) {
					lastListIndex = this.getGridView()
							.getFirstVisiblePosition();
				}
			}
		} catch (Exception e) {
		}

		Intent intent = new Intent();
		intent.putExtra("parent_navbar_bg", this.getTopBarBgUrl());
		intent.putExtra("is_detail_page", true);
		intent.putExtra("listview_last_index", lastListIndex);
		intent.putExtra("detail_page_item_id", id);
		intent.putExtra("detail_page_type_id", type_id);
		intent.putExtra("detail_applayout_id", applayout_id);
		intent.putExtra("parent_component_id", this.getPageSettings().componentId);
		this.startDetailPage(this.getPageSettings().pageId, intent);
	}

	


	@Override
	protected void onItemLongClick(int position) {
		// Rows whose item has not loaded yet ignore the long click.
		if (this.itemsById.get(this.itemIds.get(position)) == null) {
			return;
		}
		this.showDirectionsDialog(this.itemsById.get(this.itemIds.get(position)));
	}
	
	@Override
	protected void onSearch(String id) {
		
	}

	public void selectItem(int position) {
		// Selecting the current index again returns without refreshing the list or moving the
		// marker.
		if (this.selectedIndex != position) {
			this.selectedIndex = position;
			
			// reset
			for(String id : this.itemIds) {
				if(this.itemsById.get(id) != null) {
					this.itemsById.get(id).setPickupOnly(false);
				}
			}
			
			if(this.itemsById.get(this.itemIds.get(position)) != null) {
				this.itemsById.get(this.itemIds.get(position)).setPickupOnly(true);
			}
			
			this.refreshListAdapter();
			
			// UpdateMarkerTask reads selectedIndex, so it must be set before this is posted.
			runOnMainThread(new UpdateMarkerTask(this));
		}
	}

	@Override
	protected void initData() {
		this.setViewMode(ViewMode.LISTVIEW);
	}
	
	@Override
	public void requestConfigReload() {
		
	}
	
	@Override
	public void onRightButtonClick() {
		
	}
	
	private void loadItemOrder(boolean isLoad) {
		// A cancelled AsyncTask gets onCancelled instead of onPostExecute, so an older, slower
		// load cannot overwrite a newer order.
		if(this.loadItemOrderTask != null)
			this.loadItemOrderTask.cancel(true);
		
		this.loadItemOrderTask = new LoadItemOrderTask(this);
		loadItemOrderTask.execute( new Boolean[] { isLoad });
	}

	@Override
	protected void onScrollIdle() {
		// Requests items for rows now on screen; ReloadListTask also calls this after a new order.
		this.runOnMainThread(new ShowVisibleItemsTask(this));
	}
	
}
