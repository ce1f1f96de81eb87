/*
 * Shows one brand's detail screen: a header with image and name above a tabbed ViewPager whose
 * tabs come from the page settings. onCreate sets up the views. loadBrandFromIntent then takes the
 * brand id from the launching intent, and requestBrandDetail asks ItemLoaderManager for it,
 * passing this activity. When onItemLoaded sees that id, loadBrandDetail reads the stored JSON
 * row, fills the static lists and posts BrandDetailUpdater, which fills the header and attaches a
 * BrandPagerAdapter. The brand data sits in static fields that BrandPagerAdapter and
 * BrandDetailUpdater read and write directly, so one brand is held at a time.
 */
package com.almetra.brand;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.b.DisplayImageOptions;
import com.b.a.b.ImageLoader;
import com.almetra.base.TopNavigationBase;
import com.almetra.callbacks.Loadable;
import com.almetra.config.ComponentConfig;
import com.almetra.config.SignupPage;
import com.almetra.listview.ListviewCallback;
import com.almetra.listview.ListviewObject;
import com.almetra.storage.AldanoApp;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.itemloader.ItemLoaderManager;

import java.util.Arrays;
import java.util.Dictionary;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONObject;

public class BrandDetailActivity extends TopNavigationBase implements Loadable, DetailCallbacks, ListviewCallback {
	/**
	 * locationList, imageList, facebookPage and descHtml are static. loadBrandDetail and
	 * BrandDetailUpdater fill them, and BrandPagerAdapter reads them when it builds each tab's
	 * fragment, so they must be set before the adapter is attached.
	 */
	static JSONArray locationList;
	static JSONArray imageList;
	BrandPagerAdapter pagerAdapter;
	ViewPager viewPager;
	PagerTabStrip tabStrip;

	/**
	 * Stays true until BrandDetailUpdater has run, and onResume repeats the load while it is true.
	 */
	boolean loading = true;

	/**
	 * Replaced in onCreate by the section list from the page settings. Its size is the tab count,
	 * and each entry decides the fragment for one tab.
	 */
	static List<SignupPage> pageTabs = new Stack<SignupPage>();

	/**
	 * Holds the id string exactly as read from the intent. onItemLoaded compares it with the
	 * loaded item's id written in decimal.
	 */
	static String brandId = "";

	static Dictionary<String, ListviewObject> listviewCache = new Hashtable<String, ListviewObject>();
	static String facebookPage = "";
	static String descHtml = "";

	ImageLoader imageLoader7 = ImageLoader.a(); // Get singleton instance
	DisplayImageOptions displayOptions = new com.b.a.b.f_2()
			.a(new SimpleBitmapDisplayer())
			.c(DrawableRes.transparent_bg)
			.b(DrawableRes.transparent_bg)
			.b(true)
			.a(Bitmap.Config.RGB_565)
			.c();

	ImageView headerImage = null;
	View progressBarImage = null;
	TextView brandNameText = null;
	FrameLayout followSection = null;
	TextView followText = null;

	HashSet<String> pageNames = new HashSet<String>(Arrays.asList("brand_branch_list_page", "brand_facebook_page", "brand_desc_page", "brand_pic_page"));

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		setContentView(LayoutIds.almetra_brandpage_fragment);
		super.onCreate(savedInstanceState);

		pageTabs = getPageSettings().properties.myPageConfig.sectionInfoList;

		viewPager = (ViewPager) findViewById(ViewIds.view_pager);
		// Keeps one page on each side of the visible tab alive, so moving to a neighbouring tab
		// does not rebuild its fragment.
		viewPager.setOffscreenPageLimit(1);
		viewPager.setOnPageChangeListener(new BrandPageChangeListener(this));

		tabStrip = (PagerTabStrip) findViewById(ViewIds.pager_tab_strip);
		tabStrip.setTabIndicatorColor(Color.WHITE);

		setupButtons();
		initData();
		showProgress(this.getResources().getString(StringIds.app_name), this
				.getResources().getString(StringIds.default_listview_item_loading_text));

		loadBrandFromIntent();
	}

	/**
	 * Read the stored brand detail and show it
	 */
	private void loadBrandDetail() {
		// Reads the stored row for this brand from the item table. Only the first row is used, and
		// its result column must hold a JSON object string.
		final List<Dictionary<String, Object>> result = AldanoApp
				.getAnalyticsSdk().query("item", "item_id = '" + brandId + "'", null);
		if (result != null && result.size() > 0)
			try {
				final Dictionary<String, Object> item = result.get(0);
				final JSONObject resultObject = new JSONObject(item
						.get("result").toString());

				locationList = Utilities.JsonUtils.optJsonArray(
						"location_list", resultObject);
				imageList = Utilities.JsonUtils.optJsonArray(
						"image_list", resultObject);

				// The header and pager update is posted through runOnMainThread so that views are
				// touched on the main thread.
				runOnMainThread(new BrandDetailUpdater(this, resultObject));
			} catch (final Exception e) {
			}
	}

	/**
	 * Set brand id from intent and perform loading
	 */
	private void loadBrandFromIntent() {
		final Bundle bundle = getIntent().getExtras();
		// With no extras, nothing is requested and no error is shown.
		if (bundle != null) {
			final String strId = bundle.getString("brand_detail_id");
			try {
				// The id must parse as a whole number of zero or more. "42" sets brandId and
				// requests it, "-3" does nothing, and a null or non-numeric id throws and is
				// reported through ErrorRunnable.
				if (Long.parseLong(strId.trim()) > -1) {
					brandId = strId;
					requestBrandDetail();
				}
			} catch (final Exception e) {
				runOnMainThread(new ErrorRunnable(this));
			}
		}
	}

	/**
	 * Request for brand detail
	 */
	private void requestBrandDetail() {
		// The loader takes a list of ids, and this screen always asks for exactly one.
		final List<String> ids = new Stack<String>();
		ids.add("" + brandId);

		Log.d("updateListviewByType2", "startLoadDetailFeed  " + brandId);
		ItemLoaderManager.loadItems(ids, true, this);
	}

	@Override
	protected void setupButtons() {
		refreshTopBarBackground();

		// A title image id takes precedence over a title name. When both are blank, the title is
		// left as it is.
		if (getPageSettings().properties.myPageConfig.pageTitleImageId.trim().length() > 0)
			setLogoFromKey(getPageSettings().properties.myPageConfig.pageTitleImageId);
		else if (getPageSettings().properties.myPageConfig.pageTitleName.trim().length() > 0)
			setTitle(getPageSettings().properties.myPageConfig.pageTitleName);
	}

	@Override
	public void onItemLoaded(long itemId) {
		Log.d("updateListviewByType", "onAldanoDetailSuccess");

		final String selectedId = "" + itemId;
		// Loads for any other id are ignored, so only the brand shown here updates the screen.
		if (brandId.equals(selectedId)) {
			// Update
			loadBrandDetail();

			runOnMainThread(new RefreshRunnable(this));
		}
	}

	@Override
	public void onItemClicked(ListviewObject item, ComponentConfig componentConfig) {
		try {
			// Hidden items are ignored. The item's phone, street and memo fields carry the shop
			// id, shop type and layout id passed to the detail page, and a blank memo falls back
			// to this page's applayoutId.
			if (item.isVisible()) {
				final String shopId = item.getPhone();
				final String shopType = item.getStreet();
				String applayoutId = item.getMemo();

				if (applayoutId.trim().length() == 0)
					applayoutId = getPageSettings().applayoutId;

				final Intent intent = new Intent();
				intent.putExtra("parent_navbar_bg", getTopBarBgUrl());
				intent.putExtra("is_detail_page", true);
				intent.putExtra("detail_page_item_id", shopId);
				intent.putExtra("detail_page_type_id", shopType);
				intent.putExtra("detail_applayout_id", applayoutId);
				startDetailPage(componentConfig.pageId, intent);
			}
		} catch (final Exception e) {
			Toast.makeText(getActivityContext(), "Item not available", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void load() {
		// Starts the same way as onCreate: show the progress dialog, then read the id from the
		// intent again and request it.
		showProgress(this.getResources().getString(StringIds.app_name), this.getResources()
				.getString(StringIds.default_listview_item_loading_text));
		loadBrandFromIntent();
	}

	@Override
	public void onItemLongClicked(ListviewObject item, ComponentConfig componentConfig) {
	}

	@Override
	protected void initData() {
		// The section background image is loaded only when its id is non-blank.
		// HeaderBackgroundListener puts the result behind the tab strip.
		if (getPageSettings().properties.myPageConfig.sectionNavigateBgImageId.trim().length() > 0) {
			final String backgroundImage = AldanoApp.getResourceUrl(getPageSettings().properties.myPageConfig.sectionNavigateBgImageId.trim());
			imageLoader7.a(backgroundImage, new HeaderBackgroundListener(this));
		}

		headerImage = (ImageView) findViewById(ViewIds.brand_detail_header_image);
		progressBarImage = findViewById(ViewIds.progressBarImage);
		// The placeholder header image is loaded only when defaultImage is non-empty.
		if (defaultImage.length() > 0)
			imageLoader7.a(AldanoApp.getResourceUrl(defaultImage),
					headerImage, displayOptions);
		brandNameText = (TextView) findViewById(ViewIds.brand_detail_header_brand_name);
		brandNameText.setTextColor(highlightColor);

		followSection = (FrameLayout) findViewById(ViewIds.brand_detail_header_follow_section);
		followText = (TextView) findViewById(ViewIds.brand_detail_header_follow_text);
		// The follow text keeps its layout colour unless itemTextColor is set, in which case that
		// value is parsed as an RGBA colour string.
		if (getPageSettings().properties.myPageConfig.itemTextColor.trim().length() > 0)
			followText.setTextColor(Utilities.ColorParser.parseRgbaColor(getPageSettings().properties.myPageConfig.itemTextColor.trim()));
	}

	@Override
	public void requestConfigReload() {
	}

	@Override
	public void onRightButtonClick() {
	}

	@Override
	public void showLoading() {
		// requestDisallowInterceptTouchEvent(true) on viewPager stops it and its parents from
		// intercepting touches, so a gesture on the photo pager stays there. PhotoTouchListener
		// calls this on touch down.
		runOnMainThread(new DisallowInterceptOnRunnable(this));
	}

	@Override
	public void hideLoading() {
		// Allows interception again. PhotoTouchListener calls this on touch up.
		runOnMainThread(new DisallowInterceptOffRunnable(this));
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Repeats the load as long as BrandDetailUpdater has not run, including on the first
		// resume right after onCreate has already started one.
		if (loading)
			loadBrandFromIntent();
	}
}
