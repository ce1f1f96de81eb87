/*
 * Screen that hosts one list-style fragment under a horizontal category pager with left and right
 * arrows; initData picks the fragment from the page's componentId and componentStyle. onCreate
 * lays out the views and builds the fragment, then both asks the server for the category list and
 * starts a FilterLoadTask. Category changes arrive from CategoryPageChangeListener when a page
 * settles, or from onActivityResult after the category popup. Both paths write ids and search text
 * into listFragment's cateStr and searchStr and call load, which reloads whichever fragment this
 * page type uses.
 */
package com.almetra.categorylist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.af;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.obdavel.loader.LoadRequest;
import com.obdavel.loader.Priority;
import com.almetra.adapter2.FilterPagerAdapter;
import com.almetra.base.TopNavigationBase;
import com.almetra.callbacks.Loadable;
import com.almetra.config.ComponentConfig;
import com.almetra.highlight.HighlightFragment;
import com.almetra.listview.BaseListviewFragment;
import com.almetra.listview.GridViewFragment;
import com.almetra.listview.ListViewFragment;
import com.almetra.listview.ListviewCallback;
import com.almetra.listview.ListviewObject;
import com.almetra.listview.NotificationListViewFragment;
import com.almetra.listview.WalletListViewFragment;
import com.almetra.objects.FilterObject;
import com.almetra.storage.AldanoApp;

import Utilities.JsonUtils;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import urls.UrlCreator;

import java.util.ArrayList;

import org.json.JSONObject;

public class CategoryPagerActivity extends TopNavigationBase
		implements Loadable, ListviewCallback {

	private final String tag = "HorScrollTitleListviewFragmentActivity";
	/**
	 * Shared with CategoryPageChangeListener; the whole list is replaced by the one the popup
	 * returns, and it is sent to the popup when non-empty.
	 */
	protected ArrayList<FilterObject> filters = new ArrayList<FilterObject>();
	/**
	 * After a pager swipe selectedIds holds one id, but after the popup it holds a comma-joined
	 * list such as 3,7.
	 */
	String selectedIds = "", searchText = "";
	ViewPager categoryPager = null;
	ImageView arrowLeft = null;
	ImageView arrowRight = null;
	RelativeLayout categoryLayout;
	String pendingTitle = "";
	int pageIndex = 0;

	/**
	 * Index of the page at an offset from the current one, with no clamping here; for example,
	 * current 4 and offset -1 give 3. The arrow listeners use it.
	 */
	int getPagePosition(int offset) {

		return categoryPager.getCurrentItem() + offset;

	}

	private FilterLoadTask filterTask = null;

	/**
	 * Each call cancels any running FilterLoadTask and starts a new instance with the given flag.
	 * onCreate passes true, and a successful filter-list response passes false.
	 */
	private void startFilterTask(boolean show) {
		if (filterTask != null) {
			filterTask.cancel(true);
		}
		filterTask = new FilterLoadTask(this);
		filterTask.execute(new Boolean[] { show });
	}

	/**
	 * Queues a high-priority load of the category URL for this layout and keeps the request in
	 * loaders. The tag_filter_list extra is how onSuccess tells this response apart from others.
	 */
	private void requestFilterList() {
		String sUrl = UrlCreator.buildCategoryUrl(getPageSettings().applayoutId);
		Bundle sExtras = new Bundle();
		sExtras.putBoolean("tag_filter_list", true);
		LoadRequest request = getLoaderConfig().load(sUrl, sExtras,
				Priority.HIGH, this, false, null, false);
		loaders.add(request);
	}

	@Override
	protected void setupButtons() {

		// The filter button image is set only off the notification and wallet pages, and only when
		// its id is non-blank. A title image wins over a text title, and when both are blank
		// neither is set.
		refreshTopBarBackground();
		if (!getPageSettings().componentId
				.equals("notification_page")
				&& !getPageSettings().componentId.equals("my_wallet_page")) {
			if (getPageSettings().properties.myPageConfig.filterBtnNormalImageId.trim().length() > 0) {
				this.setRightImageFromKey(getPageSettings().properties.myPageConfig.filterBtnNormalImageId);

			}
		}

		if (getPageSettings().properties.myPageConfig.pageTitleImageId.trim()
				.length() > 0) {
			this.setLogoFromKey(getPageSettings().properties.myPageConfig.pageTitleImageId);

		} else if (getPageSettings().properties.myPageConfig.pageTitleName.trim()
				.length() > 0) {
			this.setTitle(getPageSettings().properties.myPageConfig.pageTitleName);
		}

	}

	@Override
	public void onSuccess(LoadRequest aUrl, String content) {
		super.onSuccess(aUrl, content);

		Log.d(tag, "onHttpLoaderSuccess url : " + aUrl.url);
		try {
			JSONObject sObject = new JSONObject(content);
			String errorCode = JsonUtils.optString(
					"error_code", sObject);
			String errorMessage = JsonUtils.optString(
					"error_msg", sObject);

			// Any error_code other than 0 stops here. Codes 2013 and 2012 post a RefreshRunnable,
			// and every other code posts a toast showing error_msg.
			if (!errorCode.equals("0")) {
				if (errorCode.equals("2013")
						|| errorCode.equals("2012")) {
					runOnMainThread(new RefreshRunnable(this));
				} else {
					runOnMainThread(new ShowToastRunnable(
						this, errorMessage));
				}
				return;
			}
			// Only the filter-list request restarts the filter task; other successful responses
			// need nothing more here.
			if (aUrl.extras.getBoolean(
					"tag_filter_list", false)) {
				startFilterTask(false);
			}
		} catch (Exception exception) {
			// Parse failures, such as content that is not JSON, go to onError with the same
			// request.
			onError(aUrl, exception);
		}
	}

	BaseListviewFragment listFragment;
	FilterPagerAdapter pageState;

	@Override
	public void onItemClicked(ListviewObject object,
			ComponentConfig component) {
		// Routes a tapped item by its getStreet value, and getPhone supplies the item id in every
		// branch. Values 101 and 5 open the brand or event page configured in AldanoApp, and do
		// nothing when that guid is missing. Value 400 opens a gallery detail page. Any other
		// value opens this page's own detail view, but only for a visible item.
		if (object.getStreet().equals("101")) {
			if (AldanoApp
					.getConfigString("brand_detail_page_guid") != null) {
				String idStr = object.getPhone();
				Intent intent = new Intent();
				intent.putExtra("brand_detail_id", idStr);
				startDetailPage(AldanoApp
						.getConfigString("brand_detail_page_guid"), intent);
			}
		} else if (object.getStreet().equals("5")) {
			if (AldanoApp
					.getConfigString("event_detail_page_guid") != null) {
				String idStr = object.getPhone();
				Intent intent = new Intent();
				intent.putExtra("event_detail_id", idStr);
				startDetailPage(AldanoApp
						.getConfigString("event_detail_page_guid"), intent);
			}
		} else if (object.getStreet().equals("400")) {
			Intent galleryIntent = new Intent();
			galleryIntent.putExtra("detail_page_item_id", object.getPhone());
			galleryIntent.putExtra("is_gallery_detail_page", true);
			galleryIntent.putExtra("detail_page_type_id", "401");
			Intent i = new Intent();
			i.putExtra("type", object.getStreet());
			i.putExtra("applayout_id", object.getMemo());
			// resolvePageId gets a separate intent that holds only the type and the layout id from
			// getMemo; the gallery intent carries the extras that are actually sent.
			String page_guid_str = AldanoApp.resolvePageId(i);

			startDetailPage(page_guid_str,
					galleryIntent);
		} else {
			try {
				if (object.isVisible()) {
					String idStr = object.getPhone();
					String typeIdStr = object.getStreet();
					String layoutIdStr = object.getMemo();
					// A blank layout id on the item falls back to this page's layout id.
					if (layoutIdStr.trim().length() == 0) {
						layoutIdStr = getPageSettings().applayoutId;
					}

					Intent intent = new Intent();
					intent.putExtra("parent_navbar_bg",
							this.getTopBarBgUrl());
					intent.putExtra("is_detail_page", true);
					intent.putExtra("detail_page_item_id", idStr);
					intent.putExtra("detail_page_type_id", typeIdStr);
					// Wallet items also pass this page's layout id under the analytics key.
					if (getPageSettings().componentId
							.equals("my_wallet_page")) {
						intent.putExtra(
								"force_applayotu_id_analytic", getPageSettings().applayoutId);
					}
					intent.putExtra("detail_applayout_id", layoutIdStr);
					startDetailPage(getPageSettings().pageId, intent);
				}
			} catch (Exception exception) {
				// Any failure while building the detail intent shows this toast instead.
				Toast.makeText(getActivityContext(), "Item not available", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onRefresh() {
	}

	private NotificationListViewFragment notificationFragment;
	private WalletListViewFragment walletFragment;

	@Override
	public void load() {
		// Reloads only the fragment that initData created for this page type; if it does not exist
		// yet, nothing happens.
		if (getPageSettings().componentId
					.equals("notification_page")) {
			if (notificationFragment != null) {
				// The notification id is copied from the launching intent on every reload, so it
				// is applied again each time.
				Intent intent = this.getIntent();
				Bundle extras = intent.getExtras();
				if ((extras != null)
						&& extras.containsKey("notification_id")) {
					notificationFragment.notificationId = extras
							.getString("notification_id");
				}

				notificationFragment.reload();
			}
		} else if (getPageSettings().componentId.equals("my_wallet_page")) {
			if (walletFragment != null) {
				walletFragment.reload();
			}

		} else {
			if (listFragment != null) {
				listFragment.reload();
			}
		}

	}

	@Override
	public void onItemLongClicked(ListviewObject object,
			ComponentConfig component) {
	}

	@Override
	protected void initData() {

		Fragment m_ListResultFragment;
		String typeStr = "";
		
		// Notification and wallet pages get their own fragments; the notification fragment
		// receives the activity's intent and the wallet fragment a new empty one. Other pages get
		// typeStr 1, 2 or 3 for coupon, news and stamp card pages, and an empty string otherwise.
		if (this.getPageSettings().componentId
				.equals("notification_page")) {
			notificationFragment = new NotificationListViewFragment(
					this.getPageSettings(), this.getActivityContext(), getIntent());
			m_ListResultFragment = notificationFragment;
		} else if (this.getPageSettings().componentId.equals("my_wallet_page")) {
			Intent intent = new Intent();
			walletFragment = new WalletListViewFragment(
					this.getPageSettings(), this.getActivityContext(), intent);
			m_ListResultFragment = walletFragment;
		} else {
			if (this.getPageSettings().componentId
					.equals("coupon_page")) {
				typeStr = "1";
			} else if (this.getPageSettings().componentId
						.equals("news_page")) {
				typeStr = "2";
			}else if (this.getPageSettings().componentId
						.equals("stamp_card_page")) {
				typeStr = "3";
			}

			Intent intent = new Intent();
			intent.putExtra("typeView", typeStr);
			// One specific page id gets a two-column grid without titles.
			if (this.getPageSettings().pageId
					.equals("news_1378443782128087")) {
				intent.putExtra("GRID_COLUMN_COUNT", 2);
				intent.putExtra("NO_TITLE", true);
			}
			String applayoutId = this.getPageSettings().properties.myPageConfig.componentStyle;
			// A style containing highlight_page wins. Otherwise the style must equal the
			// componentId plus _style_grid to get a grid, for example news_page with
			// news_page_style_grid. Everything else gets a plain list.
			if (applayoutId.contains("highlight_page")) {
				listFragment = new HighlightFragment(
						this.getPageSettings(), this.getActivityContext(), intent);
				m_ListResultFragment = listFragment;
			} else if (applayoutId
						.replace(this.getPageSettings().componentId, "")
						.equals("_style_grid")) {
				listFragment = new GridViewFragment(
						this.getPageSettings(), this.getActivityContext(), intent);
				m_ListResultFragment = listFragment;
			} else {
				listFragment = new ListViewFragment(
						this.getPageSettings(), this.getActivityContext(), intent);
				m_ListResultFragment = listFragment;
			}
		}

		// Errors while placing the fragment into frame_fragment are logged and not rethrown.
		try {
			af sFrg = g().a();
			sFrg.a(
					ViewIds.frame_fragment,
					m_ListResultFragment);
			sFrg.a();
		} catch (Exception exception) {
			Log.d(tag, exception.getMessage());
		}
	}

	@Override
	public void requestConfigReload() {
	}

	@Override
	public void onRightButtonClick() {
		// Opens this page again as the category popup, passing the current filters when there are
		// any; the result is handled in onActivityResult under request code 209.
		Intent category = new Intent();
		category.putExtra("popup_category_page", true);
		category.putExtra("page_id", this.getPageSettings().pageId);
		if (this.filters != null && this.filters.size() > 0) {
			category.putParcelableArrayListExtra("popup_category_obj",
					this.filters);
		}
		category.putExtra("EXTRA_DETAIL_APPLAYOUT_ID",
				this.getPageSettings().applayoutId);
		this.startDetailPage(this.getPageSettings().pageId, category);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any exception, including one from a null result intent, is ignored, and the list is then
		// not reloaded.
		try {
			// result of the category popup
			if (requestCode == 209) {
				Log.d(tag, "onActivityResult");

				// Without the popup_category_obj extra, the previous filters are kept, but
				// searchText and selectedIds are still rebuilt.
				if (data.getExtras().containsKey("popup_category_obj")) {
					filters = data.getExtras().getParcelableArrayList(
							"popup_category_obj");
				}

				searchText = "";
				if (data.getExtras().containsKey("popup_category_search_str")) {
					searchText = data.getExtras().getString(
							"popup_category_search_str");
				}

				selectedIds = "";
				// Joins the ids of the filters whose selected flag is the string true; ids 3 and 7
				// give 3,7, and no selection gives an empty string.
				for (FilterObject filterObject : filters) {
					if (filterObject.getSelected().equals("true")) {
						if (selectedIds.length() > 0) {
							selectedIds += ",";
						}
						selectedIds += filterObject.getId();
					}
				}
				// Reloads with the current search text and selected ids, even when both are
				// empty.
				if (listFragment != null) {
					listFragment.cateStr = selectedIds;
					listFragment.searchStr = searchText;

					load();
				}
			}
		} catch (Exception exception) {

		}
	}

	@Override
	public void onCreate(Bundle bundle) {

		Log.d(tag, "onCreate bundle");
		// The content view is set before super.onCreate. The arrow listeners are attached before
		// categoryPager is assigned, which works because they read it only when clicked.
		this.setContentView(LayoutIds.almetra_listview_custom_fragment_activity_layout);
		super.onCreate(bundle);
		setupButtons();
		initData();
		arrowLeft = (ImageView) findViewById(ViewIds.arrow_left);
		arrowRight = (ImageView) findViewById(ViewIds.arrow_right);
		arrowRight.setOnClickListener(new NextArrowClickListener(this));
		arrowLeft.setOnClickListener(new PrevArrowClickListener(this));
		categoryPager = (ViewPager) findViewById(ViewIds.category_section_gallery);
		categoryLayout = (RelativeLayout) findViewById(ViewIds.relative_category_section);
		categoryLayout.setVisibility(View.VISIBLE);
		categoryPager.setOnPageChangeListener(new CategoryPageChangeListener(
				this));

		// The server request and an immediate filter task both start here; the task runs again
		// with false once the filter-list response succeeds.
		requestFilterList();
		startFilterTask(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
