/*
 * Shows items near the device's location as a list of header rows, each followed by its child
 * rows, and opens a detail page for a tapped row. onStart asks for a location when GPS is enabled,
 * and NearbyLocationListener stores later fixes and requests the list again; onResume either
 * requests the list or asks the user to turn location on. requestNearbyList queues a load tagged
 * "tag_list", and onSuccess hands a successful tagged response to parseNearbyItems.
 * parseNearbyItems rebuilds itemsById, orderedIds and itemIds, swaps them in and refreshes the
 * adapter through UpdateAdapterRunnable. When scrolling stops, VisibleItemsLoader requests details
 * for the visible child rows, and onItemsLoaded writes the loaded rows back into itemsById; the
 * runnables read these shared fields when they run on the main thread.
 */
package com.almetra.nearby;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import Utilities.JsonUtils;
import Utilities.ListviewBuilder;
import Utilities.LocationCallback;
import app.resources.LayoutIds;
import app.resources.StringIds;
import com.obdavel.loader.LoadRequest;
import com.obdavel.loader.Priority;
import com.almetra.adapter.NearbyPinnedAdapter;
import com.almetra.base.BaseDetailActivity;
import com.almetra.callbacks.Loadable;
import com.almetra.listview.ListviewObject;
import com.almetra.storage.AldanoApp;
import app.itemloader.ItemJsonStore;
import app.itemloader.ItemLoaderManager;
import urls.UrlCreator;

import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONObject;

public class NearbyListActivity extends BaseDetailActivity implements Loadable {
  /**
   * Set to this activity in onCreate.
   */
  public Context context;

  /**
   * Null until UpdateAdapterRunnable first runs; after that it is reused and given each new set of
   * collections.
   */
  NearbyPinnedAdapter adapter = null;

  boolean searchActive = false;

  /**
   * Holds only child row ids, each once; header keys never go in, so VisibleItemsLoader requests
   * details for child rows only.
   */
  List<String> itemIds = new Stack<String>(); // item id to check load when scroll

  /**
   * Keys are a header's id (or its name when the id is blank) or a child's id; orderedIds refers
   * to rows by these keys.
   */
  Hashtable<String, ListviewObject> itemsById = new Hashtable<String, ListviewObject>();
  /**
   * List position i shows the row keyed by orderedIds[i]; onItemClick and VisibleItemsLoader index
   * it by position.
   */
  List<String> orderedIds = new Stack<String>();
  /**
   * -1 means there is no position to restore; UpdateAdapterRunnable selects it only when it is
   * positive.
   */
  int savedIndex = -1;

  /**
   * Stays null until onStart gets a location or the callback delivers one; while it is null
   * requestNearbyList does nothing and onResume shows the location dialog.
   */
  Location lastLocation = null;
  LocationManager locationManager;
  LocationCallback locationCallback = new NearbyLocationListener(this);

  /**
   * Builds the page URL from the component id, the stored latitude and longitude and the applayout
   * id, then queues a high priority load with this activity as receiver; the request is kept in
   * loaders.
   */
  void requestNearbyList() {
    if (lastLocation != null) {
      String url = UrlCreator.buildPageUrl(getPageSettings().componentId, lastLocation.getLatitude(),
        lastLocation.getLongitude(), null, getPageSettings().applayoutId, "", "");
      Bundle extras = new Bundle();
      // onSuccess only parses responses that carry this flag, so a load queued without it would be
      // ignored.
      extras.putBoolean("tag_list", true);
      LoadRequest request = getLoaderConfig().load(url, extras, Priority.HIGH, this, false, null,
        false);
      loaders.add(request);
    }
  }

  /**
   * Each source item becomes one header row (position 1) and then one row per entry of its child
   * array. For example, header id "7" with children "c1" and "c2" gives orderedIds [7, c1, c2] and
   * itemIds [c1, c2]. Each child keeps its id, type and applayout in the phone, street and memo
   * fields, which onItemClick reads back.
   */
  private void parseNearbyItems() throws Exception {
    // parse item
    List<JSONObject> itemArray = ItemJsonStore.getComponentItems(getPageSettings().componentId,
      getPageSettings().applayoutId);
    // build ordered list with itemids as dict keys, ensuring unique

    Hashtable<String, ListviewObject> itemsById = new Hashtable<String, ListviewObject>();
    List<String> itemIds = new Stack<String>();
    List<String> orderedIds = new Stack<String>();

    if (itemArray.size() > 0) {
      for (int i = 0; i < itemArray.size(); i++) {
        JSONObject item;

        item = itemArray.get(i);
        try {

          String lat = JsonUtils.optString("latitude", item);
          String lng = JsonUtils.optString("longitude", item);
          String dis = JsonUtils.optString("distance", item);
          String name = JsonUtils.optString("name", item);
          String id = JsonUtils.optString("id", item);

          ListviewObject header = new ListviewObject();
          header.setCategory(name);
          header.setDistance(dis);
          header.setLatitude(lat);
          header.setLongitude(lng);
          header.setPosition(1); // header row

          // A blank id falls back to the name as key; two headers with the same key keep only the
          // last object in itemsById, but both appear in orderedIds.
          if (id.trim().length() > 0) {
            itemsById.put(id, header);
            orderedIds.add(id);
          } else {
            itemsById.put(name, header);
            orderedIds.add(name);
          }

          /*
           * parse list data layer 2
           */

          String listKey = ItemLoaderManager.findListKey(item);
          // The child array's key is not fixed; findListKey picks it from the item.
          JSONArray itemNameArray = JsonUtils.optJsonArray(listKey, item);

          for (int j = 0; j < itemNameArray.length(); j++) {
            JSONObject itemShop = itemNameArray.getJSONObject(j);
            String itemshop_id = JsonUtils.optString("id", itemShop);
            String top_level_type = JsonUtils.optString("type", itemShop);
            String listapp_id = JsonUtils.optString("applayout_id", itemShop);

            ListviewObject childItem = new ListviewObject();
            childItem.setCategory(name);
            childItem.setPhone(itemshop_id); // SAVE ID OF ITEM
            childItem.setStreet(top_level_type); // SAVE TOP LEVEL TYPE OF ITEM
            childItem.setMemo(listapp_id); // save applayout of item

            // A child id repeated under two headers appears twice in orderedIds, maps to the last
            // object in itemsById, and is listed once in itemIds.
            itemsById.put(itemshop_id, childItem);
            orderedIds.add(itemshop_id);
            if (!itemIds.contains(itemshop_id)) {
              itemIds.add(itemshop_id);
            }
          }
        } catch (Exception e) {
          // An exception while reading one item skips the rest of that item only; the header and
          // any children already added for it stay.
          continue;
        }
      }
    } else {
      // With no items a toast is shown; the code then falls through and installs empty
      // collections, because the equal-size check below requires a non-zero count.
      runOnMainThread(new NoItemToastRunnable(this));
    }

    // check if data new
    if ((orderedIds.size() == this.orderedIds.size()) && (orderedIds.size() != 0)) {
      boolean shouldReload = false;
      for (String s : orderedIds) {
        ListviewObject oldDataObj = this.itemsById.get(s);
        ListviewObject newDataObj = itemsById.get(s);

        if (oldDataObj == null || !newDataObj.isSameAs(oldDataObj)) {
          shouldReload = true;
          break;
        }
      }

      if (shouldReload) {
        this.itemsById = itemsById;

        this.orderedIds = orderedIds;
        this.itemIds = itemIds;

        updateListView();
        // Queued on the main looper, so the detail load for visible rows (onScrollIdle) runs on
        // the main thread after this method returns.
        new Handler(getMainLooper()).post(new ShowListRunnableA(this));

        // Once a list has been shown, onResume stops showing the progress dialog before later
        // requests.
        loadingEnabled = false;
      }
      return;
    }

    // This is the path for the first load or a change in row count: the new data replaces the old
    // without comparison.
    this.itemsById = itemsById;
    this.orderedIds = orderedIds;
    this.itemIds = itemIds;
    updateListView();
    new Handler(getMainLooper()).post(new ShowListRunnableB(this));
    loadingEnabled = false;
  }

  private void updateListView() {
    // The runnable reads the fields when it runs, so it always uses whichever collections were
    // assigned last.
    runOnMainThread(new UpdateAdapterRunnable(this));
  }

  private void reloadNearbyList() {
    this.requestNearbyList();
  }

  @Override
  protected void setupButtons() {
    refreshTopBarBackground();
    // The page's logo key, when set, replaces the title in the top bar.
    if (getPageSettings().properties.myPageConfig.pageTitleImageId.trim().length() > 0) {
      setLogoFromKey(getPageSettings().properties.myPageConfig.pageTitleImageId);
    }

  }

  @Override
  public void onSuccess(LoadRequest loadRequest, String result) {
    super.onSuccess(loadRequest, result);

    try {
      JSONObject response = new JSONObject(result);
      final String errorCode = JsonUtils.optString("error_code", response);
      final String errorMsg = JsonUtils.optString("error_msg", response);
      if (errorCode.equals("0")) {

        if (loadRequest.extras.getBoolean("tag_list", false)) {
          dismissProgress();
          parseNearbyItems();
        }

      } else {
        if (errorCode.equals("2013") || errorCode.equals("2012")) {
          runOnMainThread(new ReloginRunnable(this));

        } else {
          runOnMainThread(new ShowErrorToastRunnable(this, errorMsg));
        }
      }

    } catch (Exception e) {
      // Exceptions from parseNearbyItems also end up here; progress is dismissed either way.
      Log.e("NearbyListActivity", "error : " + e.getMessage());
      dismissProgress();
    }
  }

  @Override
  public void onItemsLoaded(List<String> ids) {
    Log.d("AldanoItemLoaderManager", "onAldanoDetailListSuccess list_id : "
      + ids.toString());

    if (ids.size() > 0) {
      dismissProgress();

      String sql = "";

      for (int i = 0; i < ids.size(); i++) {
        // quotes are doubled so an id cannot break out of the SQL literal
        String escapedId = ids.get(i).replace("'", "''");
        if (i == 0) {
          sql = String.format("(item_id = '%s'", escapedId);
        } else {
          sql += String.format(" OR item_id = '%s'", escapedId);
        }
      }
      sql += ")";

      List<Dictionary<String, Object>> results = AldanoApp.getAnalyticsSdk().query("item", sql,
        null);

      JSONObject json;
      try {

        for (Dictionary<String, Object> item : results) {

          // Each row's "result" column holds JSON text; an exception on one row stops the loop and
          // skips updateListView for the whole batch.
          json = new JSONObject(item.get("result").toString());
          ListviewObject obj = ListviewBuilder.buildGridItem(json, this.listItemLayout);

          this.itemsById.put(String.valueOf(JsonUtils.optString("id", json)), obj);
        }

        updateListView();
      } catch (Exception e) {
        Log.e("ListviewActivity", "error : " + e.getMessage());
      }
    }
  }

  @Override
  public void load() {
    showProgress(getResources().getString(StringIds.app_name), getResources().getString(
      StringIds.default_listview_item_waiting_text));
    reloadNearbyList();
  }

  @Override
  protected void initData() {

  }

  @Override
  public void requestConfigReload() {

  }

  @Override
  protected void onItemLongClick(int index) {

  }

  @Override
  protected void onItemClick(int index) {
    int lastIndex = 0;
    try {
      // If the first visible position cannot be read, 0 is sent.
      lastIndex = getPinnedListView().getFirstVisiblePosition();
    } catch (Exception e) {

    }

    ListviewObject item = itemsById.get(orderedIds.get(index));
    Intent data = new Intent();
    data.putExtra("parent_navbar_bg", getTopBarBgUrl());
    data.putExtra("listview_last_index", lastIndex);

    data.putExtra("is_detail_page", true);
    data.putExtra("detail_page_item_id", item.getPhone());
    data.putExtra("detail_page_type_id", item.getStreet());
    data.putExtra("detail_applayout_id", item.getMemo());
    data.putExtra("force_applayotu_id_analytic", getPageSettings().applayoutId);
    startDetailPage(getPageSettings().pageId, data);
  }

  @Override
  public void onRightButtonClick() {

  }

  @Override
  protected void onSearch(String searchText) {

  }

  @Override
  protected void onScrollIdle() {
    // VisibleItemsLoader reads the list view, so it is run through runOnMainThread.
    runOnMainThread(new VisibleItemsLoader(this));
  }

  @Override
  public void onCreate(Bundle bundle) {
    setContentView(LayoutIds.almetra_nearby_pinned_listview_layout);
    super.onCreate(bundle);
    context = this;
    setupButtons();
    // Assigned after setupButtons, so setupButtons must not depend on listItemLayout.
    listItemLayout = LayoutIds.almetra_item_pinned_header_listview_style_default;
    initData();
  }

  @Override
  protected void onResume() {
    super.onResume();

    if (lastLocation != null) {
      if (loadingEnabled) {
        showProgress(getResources().getString(StringIds.app_name), getResources().getString(
          StringIds.default_listview_item_waiting_text));
      }
      requestNearbyList();
    } else {
      AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.getActivityContext());
      alertDialog.setTitle("This feature need to enable Location Service.");
      alertDialog.setMessage("Would you enable location service ?");

      alertDialog.setPositiveButton("OK", new LocationSettingsClickListener(this));

      alertDialog.setNegativeButton("Cancel", new LocationCancelClickListener(this));

      alertDialog.show();
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
      lastLocation = AldanoApp.getAppUtils().requestLocation(getApplicationContext(),
        locationCallback);
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Ends the location updates started in onStart.
    AldanoApp.getAppUtils().stopUpdates();
  }

}
