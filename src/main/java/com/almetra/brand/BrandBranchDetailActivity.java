/*
 * Shows one brand branch: its name, brand name, an HTML description in a WebView and a map pin,
 * all built from an item whose id arrives as the intent extra detail_page_item_id. onCreate sets
 * up the views and the map. onResume parses the id while loadingEnabled is true, shows progress
 * and asks ItemLoaderManager to load the item. onItemLoaded reads the stored row into branchData
 * and posts ShowDetailRunnable, which fills the views and then posts ShowMarkerRunnable to place
 * the pin. The map callback a(marker) asks in a dialog whether to open directions to that marker.
 */
package com.almetra.brand;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import app.itemloader.ItemLoaderManager;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import com.almetra.base.TopNavigationBase;
import com.almetra.storage.AldanoApp;

import java.util.Dictionary;
import java.util.List;
import java.util.Stack;

import org.json.JSONObject;

public class BrandBranchDetailActivity extends TopNavigationBase implements com.google.android.gms.maps.i {
	public WebView descWebView;
	FrameLayout mapFrame;
	/**
	 * Id from the intent, kept as text; it is empty until onResume reads the extra.
	 */
	String itemId = "";
	TextView locationNameView = null;
	TextView brandNameView = null;
	/**
	 * Assigned only when loadItemDetails parses a row; a failed or empty query leaves the previous
	 * value in place.
	 */
	BrandBranchItem branchData = null;
	ScrollView scrollView = null;
	/**
	 * Null until initMap gets it from the fragment; initMap runs again on every onResume, so a
	 * null result here is retried.
	 */
	com.google.android.gms.maps.c_2 map;

	private void initMap() {
		// The listener and frame setup runs once, on the first call that gets a non-null map.
		if (map == null) {
			SupportMapFragment mapFrag = (SupportMapFragment) g()
					.a(ViewIds.map);
			map = mapFrag.b();
			if (map != null) {
				setupMap();
			}
		}
	}

	private void setupMap() {
		map.c().a(false);
		map.a(new MapInfoWindowAdapter(this));
		map.a(this);
		// the map takes 38% of the content height
		final int height = (int) (AldanoApp
				.getContentHeight(getActivityContext()) * 0.38);
		mapFrame = (FrameLayout) findViewById(ViewIds.frame_map);
		android.widget.LinearLayout.LayoutParams mapFrameParams = (android.widget.LinearLayout.LayoutParams) mapFrame
				.getLayoutParams();
		// Example: a content height of 1000 px gives a map frame 380 px tall.
		mapFrameParams.height = height;
		// Layout params margins are in pixels, so the 15 does not scale with screen density.
		int leftRightMargin = 15;
		mapFrameParams.leftMargin = leftRightMargin;
		mapFrameParams.rightMargin = leftRightMargin;
		mapFrame.setLayoutParams(mapFrameParams);
	}

	private void runDetailUpdate() {
		// Sends the view update through runOnMainThread, so view changes happen on the main thread
		// whatever thread calls onItemLoaded.
		runOnMainThread(new ShowDetailRunnable(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.almetra_brand_branch_detail_page);
		super.initBackground();
		descWebView = (WebView) findViewById(ViewIds.detail_web_desc);
		descWebView.clearHistory();
		descWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		descWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		descWebView.getSettings().setRenderPriority(
				WebSettings.RenderPriority.HIGH);
		descWebView.getSettings().setJavaScriptEnabled(true);
		descWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(
				true);
		// A transparent background lets the page background show behind the description HTML.
		descWebView.setBackgroundColor(Color.TRANSPARENT);
		descWebView.setScrollContainer(false);
		descWebView.setWebViewClient(new DescriptionWebViewClient(this));
		initMap();
		setupButtons();
		// This flag must be true before onResume so that the first resume fetches the item.
		// ShowMarkerRunnable clears it once the pin is placed, which stops later resumes from
		// fetching again.
		this.loadingEnabled = true;
		// initData has to run here because ShowDetailRunnable later writes into the text views it
		// looks up.
		this.initData();
	}

	final void runMapUpdate() {
		this.runOnMainThread(new ShowMarkerRunnable(this));
	}

	private void fetchItem() {
		Stack<String> itemIds = new Stack<String>();
		// The loader takes a collection, so the single id is wrapped in a stack; this activity is
		// passed along and onItemLoaded is the callback that then reads the result.
		itemIds.add("" + itemId);
		ItemLoaderManager.loadItems(itemIds, true, this);
	}

	private void loadItemDetails() {
		// Takes the first matching row of the local "item" query, parses its result field as JSON
		// and builds branchData; any exception, such as a missing field or bad JSON, is swallowed.
		List<Dictionary<String, Object>> rs = AldanoApp.getAnalyticsSdk().query("item",
				String.format("item_id = '%s'", itemId), null);
		if (rs != null && rs.size() > 0) {
			try {
				Dictionary<String, Object> row = rs.get(0);
				JSONObject itemDict = new JSONObject(row.get("result")
						.toString());
				branchData = new BrandBranchItem();
				branchData.fromJson(itemDict);
			} catch (Exception e) {
			}
		}
	}

	@Override
	protected void setupButtons() {
		String tempTitle = null;
		refreshTopBarBackground();
		// The title image wins. Title text is used only when no image key is set, and when both
		// are blank neither is set.
		if (this.getPageSettings().properties.myPageConfig.pageTitleImageId.trim().length() > 0) {
			tempTitle = this.getPageSettings().properties.myPageConfig.pageTitleImageId;
			setLogoFromKey(tempTitle);
		} else if (getPageSettings().properties.myPageConfig.pageTitleName.trim().length() > 0) {
			tempTitle = this.getPageSettings().properties.myPageConfig.pageTitleName;
			setTitle(tempTitle);
		}
	}

	@Override
	public void onRightButtonClick() {
	}

	@Override
	public void onItemLoaded(long loadId) {
		// Order matters: branchData must be read before the update runnable uses it. The loadId is
		// not used.
		loadItemDetails();
		runDetailUpdate();
	}

	@Override
	public void requestConfigReload() {
	}

	public void openDirections(LatLng marker) {
		// Joins the LatLng's a and b fields with a comma as the daddr value and hands the URL to
		// whatever app handles ACTION_VIEW for it.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr="
						+ marker.a + "," + marker.b));
		getActivityContext().startActivity(intent);
	}

	@Override
	public void a(com.google.android.gms.maps.model.e_2 marker) {
		// Asks before leaving the app. Yes hands the marker to DirectionsDialogListener and No
		// only cancels the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(
				getActivityContext());
		builder.setMessage(
				String.format("Do you want to get direction to %s ?",
						marker.b()))
				.setPositiveButton("Yes", new DirectionsDialogListener(this,
						marker))
						.setNegativeButton("No", new CancelDialogListener(this));
		AlertDialog confirm = builder.create();
		confirm.show();
	}

	@Override
	protected void initData() {
		scrollView = (ScrollView) findViewById(ViewIds.brand_branch_scrollview);
		locationNameView = (TextView) findViewById(ViewIds.location_name);
		brandNameView = (TextView) findViewById(ViewIds.brand_name);
		// Colors the two labels with tab colors 1 and 2.
		locationNameView.setTextColor(AldanoApp.getTabColor(1));
		brandNameView.setTextColor(AldanoApp.getTabColor(2));
	}

	@Override
	protected void onResume() {
		super.onResume();
		initMap();
		// Nothing is fetched if there are no extras, the key is missing, or loadingEnabled has
		// already been cleared.
		if (this.loadingEnabled) {
			Bundle b = this.getIntent().getExtras();
			if (b != null && b.containsKey("detail_page_item_id")) {
				itemId = b.getString("detail_page_item_id");
				try {
					// The id must parse as a long that is 0 or more. For example, " 42 " trims to
					// 42 and loads, "-1" shows the id error, and text like "abc" throws and shows
					// the load-failed toast.
					long id = Long.parseLong(itemId.trim());
					if (id > -1) {
						showProgress(getResources().getString(
								StringIds.app_name), getResources().getString(
										StringIds.default_listview_item_loading_text));
						fetchItem();
					} else {
						runOnMainThread(new ItemIdErrorToast(this));
					}
				} catch (Exception ex) {
					runOnMainThread(new ItemLoadFailedToast(this));
				}
			}
		}
	}
}
