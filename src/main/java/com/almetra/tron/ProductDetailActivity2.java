/*
 * Loads one item by the detail_page_item_id extra through ItemLoaderManager. When onItemLoaded
 * fires, showItem fills the views from the item table, and a status request is sent whose code,
 * when present, replaces the shown code. setupButtons sets the top bar, initData finds the views
 * and starts the load, and onDestroy cancels that load with the same tag list. The two buttons
 * open the pages configured for how-to-use and watch-now.
 */
package com.almetra.tron;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdavel.loader.LoadRequest;
import com.obdavel.loader.Priority;
import com.almetra.base.TopNavigationBase;
import com.almetra.storage.AldanoApp;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import app.itemloader.ItemLoaderManager;
import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import urls.UrlCreator;
import Utilities.ItemImageCache;
import Utilities.JsonUtils;

import org.json.JSONObject;

import java.util.Dictionary;
import java.util.List;
import java.util.Stack;

/**
 * Voucher page opened from My voucher: the voucher's image, name, description and code from the
 * item store (the code of a used voucher from the item status), and the How-to-use and Watch-now
 * buttons.
 */
public class ProductDetailActivity2 extends TopNavigationBase implements View.OnClickListener {

	/**
	 * Empty until the intent gives an id; both the item query and the status url use it.
	 */
	String itemId = "";
	/**
	 * Stays null when no id is given, which also tells onDestroy there is nothing to cancel.
	 */
	List<String> requestTags = null;
	ImageView productImage;
	TextView titleText;
	TextView codeText;
	TextView detailText;
	WebView detailWebView;
	TextView howToUseButton;
	TextView watchNowButton;

	@Override
	protected void setupButtons() {
		refreshTopBarBackground();
		if (getPageSettings().properties.myPageConfig.pageTitleImageId.trim().length() > 0) {
			setLogoFromKey(getPageSettings().properties.myPageConfig.pageTitleImageId);
		} else if (getPageSettings().properties.myPageConfig.pageTitleName.trim().length() > 0) {
			setTitle(getPageSettings().properties.myPageConfig.pageTitleName);
		}
	}

	@Override
	protected void initData() {
		productImage = (ImageView) findViewById(ViewIds.imageview_product_detail);
		titleText = (TextView) findViewById(ViewIds.top_text_use_code);
		codeText = (TextView) findViewById(ViewIds.code_text);
		detailText = (TextView) findViewById(ViewIds.btm_detail);
		detailWebView = (WebView) findViewById(ViewIds.webview_detail);
		howToUseButton = (TextView) findViewById(ViewIds.text_how_to_use);
		watchNowButton = (TextView) findViewById(ViewIds.text_watch_now);
		howToUseButton.setOnClickListener(this);
		watchNowButton.setOnClickListener(this);

		Bundle extras = getIntent().getExtras();
		// Without the extra, no load is started here and the views keep their layout contents.
		if (extras != null && extras.getString("detail_page_item_id") != null) {
			itemId = extras.getString("detail_page_item_id");
			requestTags = new Stack<String>();
			requestTags.add(itemId);
			ItemLoaderManager.loadItems(requestTags, true, this);
		}
	}

	final void showItem() {
		// The loaded item is read back from the local item table; with no row, the views stay as
		// they were.
		List<Dictionary<String, Object>> items = AldanoApp.getAnalyticsSdk().query("item", "item_id = ?", null, itemId);
		if (items == null || items.size() == 0) return;
		try {
			// The row's result column holds the item JSON; detailText gets brand_name, and the web
			// view gets the html with no base url.
			JSONObject json = new JSONObject(items.get(0).get("result").toString());
			titleText.setText(JsonUtils.optString("name", json));
			codeText.setText(JsonUtils.optString("code", json));
			detailText.setText(JsonUtils.optString("brand_name", json));
			detailWebView.loadDataWithBaseURL(null, JsonUtils.optString("html", json), "text/html", "utf-8", null);
			String imagePath = "";
			// Image choice: the first image_list entry, else the thumb object, each passed through
			// removeBrokenCache. Only a non-blank path is loaded.
			if (json.optJSONArray("image_list") != null && json.optJSONArray("image_list").length() > 0)
				imagePath = ItemImageCache.removeBrokenCache(json.optJSONArray("image_list").getJSONObject(0));
			if (imagePath.trim().length() == 0)
				imagePath = ItemImageCache.removeBrokenCache(JsonUtils.optJsonObject("thumb", json));
			if (imagePath.trim().length() > 0) imageLoader.a(imagePath, productImage, imageOptions);
		} catch (Exception e) {
			// Any failure is logged and ends the method; views set before it keep their new text.
			Log.e("ProductDetailActivity2", String.valueOf(e.getMessage()));
		}
	}

	@Override
	public void onItemLoaded(long id) {
		// showItem touches views, so it is posted to the main thread; the status request below is
		// sent without waiting for it.
		runOnMainThread(new Runnable() {
			@Override
			public void run() {
				showItem();
			}
		});
		Bundle extras = new Bundle();
		extras.putBoolean("tag_status", true);
		// Tagged tag_status so onSuccess can pick out the reply; one request goes out per
		// onItemLoaded call.
		getLoaderConfig().load(UrlCreator.buildStatusUrl(itemId), extras, Priority.HIGH, this, false, null, false);
	}

	@Override
	public void onSuccess(LoadRequest request, String response) {
		if (request.extras.getBoolean("tag_status", false)) {
			try {
				JSONObject json = new JSONObject(response);
				// Only error_code "0" counts. The code is read from the first entry of results,
				// and a missing array throws into the log below.
				if (JsonUtils.optString("error_code", json).equals("0")) {
					final String code = JsonUtils.optString("code", json.getJSONArray("results").getJSONObject(0));
					runOnMainThread(new Runnable() {
						@Override
						public void run() {
							// An empty status code keeps the code shown from the item row.
							if (code.length() > 0) codeText.setText(code);
						}
					});
				}
			} catch (Exception e) {
				Log.e("ProductDetailActivity2", String.valueOf(e.getMessage()));
			}
		} else {
			// Replies without the tag go to the base class.
			super.onSuccess(request, response);
		}
	}

	@Override
	public void onClick(View view) {
		if (view == howToUseButton) {
			// How-to-use goes through startDetailPage, while watch-now builds its own intent so it
			// can carry the item id.
			startDetailPage(getPageSettings().properties.myPageConfig.howToUseComponentId, new Intent());
		} else if (view == watchNowButton) {
			// The watch-now page is the video page WebPageActivity2, opened with this voucher.
			String pageId = getPageSettings().properties.myPageConfig.watchNowComponentId;
			Intent intent = new Intent(this, WebPageActivity2.class);
			// The page bundle goes in first, then page_id and detail_page_item_id are put on top,
			// so these two override the same keys from the bundle.
			intent.putExtras(createPageBundle(pageId));
			intent.putExtra("page_id", pageId);
			intent.putExtra("detail_page_item_id", itemId);
			postStartNewActivity(WebPageActivity2.class, intent);
		}
	}

	@Override
	public void requestConfigReload() {
	}

	@Override
	public void onRightButtonClick() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(LayoutIds.com_aldano_tron_product_showcode);
		super.onCreate(savedInstanceState);
		imageOptions = new com.b.a.b.f_2().a(new SimpleBitmapDisplayer())
				.c(DrawableRes.transparent_bg).b(DrawableRes.transparent_bg)
				.b(true).a(Bitmap.Config.RGB_565).c();
		// Both run after imageOptions is built, because the load started in initData leads to
		// showItem, which uses it.
		setupButtons();
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels with the same list instance that started the load.
		if (requestTags != null) ItemLoaderManager.cancel2(requestTags, this);
	}
}
