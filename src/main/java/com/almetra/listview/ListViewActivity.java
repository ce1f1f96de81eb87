/*
 * Hosts one list-style fragment, chosen from the page's component id and style, and turns item
 * taps into detail-page launches. onCreate first reads any preselected filter objects from the
 * launching intent and joins their ids into categoryIds. It then calls setupButtons and initData,
 * which builds the fragment and places it in the frame. The right button reopens the page as a
 * category popup. A result with request code 209 replaces filterObjects, searchString and
 * categoryIds, copies them into the list fragment and calls load. load reloads whichever fragment
 * field matches the component id that initData used.
 */
package com.almetra.listview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.Toast;

import com.almetra.base.TopNavigationBase;
import com.almetra.callbacks.Loadable;
import com.almetra.config.ComponentConfig;
import com.almetra.highlight.HighlightFragment;
import com.almetra.objects.FilterObject;
import com.almetra.storage.AldanoApp;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import java.util.ArrayList;

public class ListViewActivity extends TopNavigationBase implements Loadable, ListviewCallback {

	private final String logTag = "ListViewFragmentActivity";

	/**
	 * Category choices for the filter popup. They are sent to the popup only when non-empty and
	 * are replaced by the popup's result; the ids of the selected entries make up categoryIds.
	 */
	protected ArrayList<FilterObject> filterObjects = new ArrayList<FilterObject>();

	/**
	 * Both start empty. They are copied into the list fragment's searchStr and cateStr when the
	 * fragment is built and after each popup result.
	 */
	private String searchString = "", categoryIds = "";

	/**
	 * initData sets the one field of these three that matches the page's component id, and load
	 * reloads that same one.
	 */
	private BaseListviewFragment listFragment;
	private NotificationListViewFragment notificationFragment;
	private WalletListViewFragment walletFragment;

	@Override
	public void onRefresh() {
	}

	@Override
	public void onItemClicked(ListviewObject item, ComponentConfig config) {
		if(item != null && config != null) {
			if(item.getStreet().equals("101")) {
				// If no brand detail page is configured, the tap is silently ignored; the event
				// branch below behaves the same way.
				if(AldanoApp.getConfigString("brand_detail_page_guid") != null) {
					String brandId = item.getPhone();
					Intent fromIntent = new Intent();
					fromIntent.putExtra("brand_detail_id", brandId);
					startDetailPage(AldanoApp.getConfigString("brand_detail_page_guid"), fromIntent);
				}
			}else if(item.getStreet().equals("5")) {
				if(AldanoApp.getConfigString("event_detail_page_guid") != null) {
					String brandId = item.getPhone();
					Intent fromIntent = new Intent();
					fromIntent.putExtra("event_detail_id", brandId);
					startDetailPage(AldanoApp.getConfigString("event_detail_page_guid"), fromIntent);
				}
			}else if(item.getStreet().equals("400")) {
				// Gallery items open a detail page with the fixed type "401". The page id is
				// resolved from a second intent that carries the item's type and its memo as the
				// app layout id.
				Intent fromIntent = new Intent();
				fromIntent.putExtra("detail_page_item_id", item.getPhone());
				fromIntent.putExtra("is_gallery_detail_page", true);
				fromIntent.putExtra("detail_page_type_id", "401");
				Intent fromComponentIntent = new Intent();
				fromComponentIntent.putExtra("type", item.getStreet());
				fromComponentIntent.putExtra("applayout_id", item.getMemo());
				startDetailPage(AldanoApp.resolvePageId(fromComponentIntent), fromIntent);

			}else if(item.getStreet().equals("16") && item.getType().equals("link_from_list")) {
				try {
					// Opens the item's service-area string as a VIEW URI. If that fails, for
					// example because no app handles the URI, a toast is shown and the error is
					// logged.
					Intent viewIntent = new Intent("android.intent.action.VIEW",
							Uri.parse(item.getServiceArea()));
					this.getActivityContext().startActivity(viewIntent);
				}
				catch(Exception e) {
					Toast.makeText(this.getActivityContext(), "Can not open link.", Toast.LENGTH_SHORT).show();
					Log.d(logTag, "error : " + e.getMessage());
				}
			}else if(config.componentId.equals("product_category_page")) {
				try {
					ArrayList<FilterObject> categories = new ArrayList<FilterObject>();
					FilterObject category = new FilterObject();
					category.setName(item.getCity());
					category.setId(item.getPhone());
					category.setSelected("true");
					categories.add(category);

					Intent fromIntent = new Intent();
					fromIntent.putParcelableArrayListExtra("popup_category_obj", categories);

					startDetailPage(getPageSettings().properties.myPageConfig.productComponentId, fromIntent);
				}
				catch(Exception e) {
					Toast.makeText(this.getActivityContext(), "Can not open link.", Toast.LENGTH_SHORT).show();
					Log.d(logTag, "error : " + e.getMessage());
				}
			}else {
				try {
					// Items that are not visible are ignored without feedback.
					if(item.isVisible()) {
						String itemId = item.getPhone();
						String typeId = item.getStreet();
						String applayoutId = item.getMemo();
						// A blank memo falls back to the page's own app layout id, so a memo of "
						// " opens the detail with getPageSettings().applayoutId.
						if(applayoutId.trim().length() == 0) {
							applayoutId = getPageSettings().applayoutId;
						}
						Intent fromIntent = new Intent();
						fromIntent.putExtra("parent_navbar_bg", getTopBarBgUrl());
						fromIntent.putExtra("is_detail_page", true);
						fromIntent.putExtra("detail_page_item_id", itemId);
						fromIntent.putExtra("detail_page_type_id", typeId);

						// Wallet pages pass their own app layout id under this extra key, with the
						// key kept exactly as spelled.
						if(getPageSettings().componentId.equals("my_wallet_page")) {
							fromIntent.putExtra("force_applayotu_id_analytic", getPageSettings().applayoutId);
						}
						fromIntent.putExtra("detail_applayout_id", applayoutId);

						startDetailPage(getPageSettings().pageId, fromIntent);
					}
				}
				catch(Exception e) {
					// Any failure in this branch shows "Item not available", for example a null
					// memo reaching trim().
					Toast.makeText(this.getActivityContext(), "Item not available", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	public void onItemLongClicked(ListviewObject item, ComponentConfig config) {
	}

	@Override
	public void requestConfigReload() {
	}

	@Override
	public void onRightButtonClick() {
		Intent fromIntent = new Intent();
		fromIntent.putExtra("popup_category_page", true);
		fromIntent.putExtra("page_id", getPageSettings().pageId);
		int categoryCount = 0;
		if(filterObjects != null)
			categoryCount = filterObjects.size();
		if(categoryCount > 0)
			fromIntent.putParcelableArrayListExtra("popup_category_obj", filterObjects);
		fromIntent.putExtra("EXTRA_DETAIL_APPLAYOUT_ID", getPageSettings().applayoutId);
		startDetailPage((getPageSettings().pageId), fromIntent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			if(requestCode == 209) {
				Log.d(logTag, "onActivityResult");
				if(data.getExtras().containsKey("popup_category_obj")) {
					// When the key is absent, the previous filterObjects are kept. The search
					// string, by contrast, is reset to empty below, so a result without a search
					// clears it.
					filterObjects = data.getExtras().getParcelableArrayList("popup_category_obj");
				}
				searchString = "";
				if(data.getExtras().containsKey("popup_category_search_str")) {
					searchString = data.getExtras().getString("popup_category_search_str");
				}
				// Joins the selected ids with commas. For example, selected ids 4 and 9 give
				// "4,9". getSelected() is a string compared against "true".
				categoryIds = "";
				for(FilterObject fo : filterObjects) {
					if((fo.getSelected()).equals("true")) {
						if(categoryIds.length() > 0)
							categoryIds += ",";
						categoryIds += fo.getId();
					}
				}
				// Only the generic list fragment takes the filters; notification and wallet pages
				// ignore the popup result.
				if(listFragment != null) {
					// Reloads with the new search and selection, even when both are empty.
					listFragment.cateStr = categoryIds;
					listFragment.searchStr = searchString;
					load();
				}
			}
		}
		catch(Exception e) {
		}
	}

	@Override
	public void load() {
		if(getPageSettings().componentId.equals("notification_page")) {
			if(notificationFragment != null) {
				// Copies any notification id from the launching intent into the fragment before
				// reloading, so the fragment can open that notification once it appears in the
				// parsed list.
				Bundle notificationBundle = getIntent().getExtras();
				if(notificationBundle != null) {
					if(notificationBundle.containsKey("notification_id")) {
						notificationFragment.notificationId = notificationBundle.getString("notification_id");
					}
				}
				notificationFragment.reload();
			}
		}else if(getPageSettings().componentId.equals("my_wallet_page")) {
			if(walletFragment != null) {
				walletFragment.reload();
			}
		}else {
			if(listFragment != null) {
				listFragment.reload();
			}
		}
	}

	/**
	 * Static, so it is shared by every instance; each initData call overwrites it with the latest
	 * component id.
	 */
	public static String pageType = "";
	
	@Override
	protected void initData() {
		Fragment f = null;
		pageType = getPageSettings().componentId;
		if(getPageSettings().componentId.equals("notification_page")) {
			// The notification fragment receives this activity's own intent so it can read a
			// notification id. The wallet fragment gets an empty intent.
			notificationFragment = new NotificationListViewFragment(getPageSettings(), this.getActivityContext(), this.getIntent());
			f = notificationFragment;
		}else if(getPageSettings().componentId.equals("my_wallet_page")) {
			Intent listviewIntent = new Intent();
			walletFragment = new WalletListViewFragment(getPageSettings(), this.getActivityContext(), listviewIntent);
			f = walletFragment;
		}else {
			// Maps known component ids to list type codes; any other page sends an empty string.
			String type_view = "";
			if(getPageSettings().componentId.equals("coupon_page")) {
				type_view = "1";
			}else if(getPageSettings().componentId.equals("news_page")) {
				type_view = "2";
			}else if(getPageSettings().componentId.equals("stamp_card_page")) {
				type_view = "3";
			}else if(getPageSettings().componentId.equals("product_page")) {
				type_view = "17";
			}

			Intent listviewIntent = new Intent();
			listviewIntent.putExtra("typeView", type_view);
			listviewIntent.putExtra("goDeailOnOneContent", true);
			String style = getPageSettings().properties.myPageConfig.componentStyle;
			// Highlight styles "default" and "horizontal" use HighlightFragment, and other
			// highlight styles use a 3-column grid. For non-highlight pages, the fixed device
			// model with an information page gets a 2-column grid. Otherwise a grid is used only
			// when the style is the component id plus "_style_grid"; for example
			// "coupon_page_style_grid" on "coupon_page" leaves "_style_grid", and anything else
			// gives a plain list.
			if(style.contains("highlight_page")) {
				if(style.equals("highlight_page_style_default") || style.equals("highlight_page_style_horizontal")) {
					listFragment = new HighlightFragment(getPageSettings(), this.getActivityContext(), listviewIntent);
				}else {
					listviewIntent.putExtra("GRID_COLUMN_COUNT", 3);
					listFragment = new GridViewFragment(getPageSettings(), this.getActivityContext(), listviewIntent);
				}	
			}else {
				if (AldanoApp.deviceModel.equals("l0j5OkBpd4zbWJ3oLyUKnlAvonUw7mxi") && getPageSettings().componentId.contains("information_page")) {
					listviewIntent.putExtra("GRID_COLUMN_COUNT", 2);
					listFragment = new GridViewFragment(getPageSettings(), this.getActivityContext(), listviewIntent);
				}else {
					if(style.replace(getPageSettings().componentId, "").equals("_style_grid")) {
						listFragment = new GridViewFragment(getPageSettings(), this.getActivityContext(), listviewIntent);
					}else {
						listFragment = new ListViewFragment(getPageSettings(), this.getActivityContext(), listviewIntent);
					}
				}
			}

			// Passes on the filters parsed in onCreate, so a launch that carries preselected
			// categories starts filtered.
			listFragment.cateStr = categoryIds;
			listFragment.searchStr = searchString;
			f = listFragment;
		}

		// If the transaction throws, the error is only logged and the frame stays empty. The new
		// fragment replaces one that the system rebuilt from saved state.
		try {
			android.support.v4.app.af ft = g().a();
			ft.b(ViewIds.frame_fragment, f);
			ft.a();
		}
		catch(Exception e) {
			Log.d(logTag, e.getMessage());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d(logTag, "onCreate bundle");

		setContentView(LayoutIds.almetra_listview_fragment_activity_layout);

		super.onCreate(savedInstanceState);

		Bundle extras = getIntent().getExtras();
		if((extras != null)) {
			// Same comma join as in onActivityResult, applied to the filters in the launching
			// intent.
			if(extras.containsKey("popup_category_obj")) {
				filterObjects = extras.getParcelableArrayList("popup_category_obj");
				categoryIds = "";
				for(FilterObject fo : filterObjects) {
					if((fo.getSelected()).equals("true")) {
						if(categoryIds.length() > 0)
							categoryIds += ",";
						categoryIds += fo.getId();
					}
				}
			}
		}

		setupButtons();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void setupButtons() {
		refreshTopBarBackground();
		if(!getPageSettings().componentId.equals("notification_page") && !getPageSettings().componentId.equals("my_wallet_page")) {
			if((getPageSettings().properties.myPageConfig.filterBtnNormalImageId.trim().length() > 0)) {
				if(!AldanoApp.deviceModel.equals("l0j5OkBpd4zbWJ3oLyUKnlAvonUw7mxi") && !getPageSettings().componentId.equals("information_page")
						&& !getPageSettings().componentId.equals("brand_page")) {
					setRightImageFromKey(getPageSettings().properties.myPageConfig.filterBtnNormalImageId);
				}
			}
		}
		if((getPageSettings().properties.myPageConfig.pageTitleImageId.trim().length() > 0)) {
			setLogoFromKey(getPageSettings().properties.myPageConfig.pageTitleImageId);
		}else if((getPageSettings().properties.myPageConfig.pageTitleName.trim().length() > 0)) {
			setTitle(getPageSettings().properties.myPageConfig.pageTitleName);
		}
	}
}
