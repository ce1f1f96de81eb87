/*
 * Shows a configured page in an embedded HTML5WebView, with share actions. onCreate reads the
 * stored component item's url and loads it at once if it is not blank. onResume and load request
 * the page's content URL from the server. onSuccess compares the returned link with currentUrl and
 * loads only a changed one. Every page load is posted to the main thread as a PageLoadRunnable,
 * which creates the web view on first use. Orientation changes hide or show the top bar and the
 * tab bar, and onStop forces portrait again. Share choices come back through onActivityResult and
 * go to shareTo.
 */
package com.almetra.youtube;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.page.BasePageActivity;
import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import com.obdavel.loader.LoadRequest;
import com.obdavel.loader.Priority;
import com.obdavel.stack_tab.TabActivityGroup;
import com.almetra.MainTabActivity2;
import com.almetra.adapter.CommentCallback;
import com.almetra.base.TopNavigationBase;
import com.almetra.callbacks.Loadable;
import com.almetra.storage.AldanoApp;
import com.almetra.storage.UserPrefs;
import urls.UrlCreator;

import java.util.Dictionary;
import java.util.List;
import java.util.Stack;

import org.json.JSONObject;

public class YoutubeActivity extends TopNavigationBase implements Loadable, CommentCallback{
	FrameLayout frameContainer;
	HTML5WebView webView;
	/**
	 * Set by PageLoadRunnable's client when a page finishes; for an unchanged link, onSuccess
	 * dismisses progress only once this is true.
	 */
	boolean pageFinished = false;
	/**
	 * The link last loaded; empty means none, and PageLoadRunnable then falls back to the YouTube
	 * home page.
	 */
	String currentUrl="";
	/**
	 * Filled from the intent's "detail_page_item_id" extra, so it becomes null when the extras
	 * lack that key; it is used for the wallet URL and the share pages.
	 */
	String detailItemId = "";
	private String homeUrl;
	public final int pageCount = 0;
	/**
	 * Share data; onSuccess rebuilds it with the fetched link and blank picture, name, caption and
	 * description.
	 */
	Bundle pageParams = null;
	private LinearLayout topNavigationBar;
	private MainTabActivity2 parentTabs;
	/**
	 * The JSON key used to build the content URL, to read the link from the server reply, and to
	 * read the link from the stored item.
	 */
	private String urlKey = "url";
	
	private void requestPage() {
		// Each request is kept in loaders; this runs on every onResume.
		String url = UrlCreator.buildContentUrl(getPageSettings().applayoutId, urlKey);
		Bundle params = new Bundle();
		params.putBoolean("tag_wap", true);
		LoadRequest loadRequest = getLoaderConfig().load(url, params, Priority.HIGH, this, false, null, true);
		loaders.add(loadRequest);
		Log.w("url", url);
	}
	
	@Override
	protected void setupButtons() {
		// A title image takes precedence over a title name; if both trim to empty, neither is set.
		if (getPageSettings().properties.myPageConfig.pageTitleImageId.trim().length() > 0)
			setLogoFromKey(getPageSettings().properties.myPageConfig.pageTitleImageId);
		else if (getPageSettings().properties.myPageConfig.pageTitleName.trim().length() > 0) {
			setTitle(getPageSettings().properties.myPageConfig.pageTitleName);
		}

		// Uses the configured share image when there is one, otherwise the nav_menu drawable.
		if (getPageSettings().properties.myPageConfig.buttonShareImageId.trim().length() > 0) {
			setRightImageFromKey(getPageSettings().properties.myPageConfig.buttonShareImageId.trim());
		} else {
			setRightImage(DrawableRes.nav_menu);
		}
		refreshTopBarBackground();
	}
	public void applyOrientation(int orientation) {
		// 1 is portrait, 2 is landscape
		if (orientation == 2) {
			topNavigationBar.setVisibility(View.GONE);
			this.parentTabs.hideTabBar();
		} else if (orientation == 1) {
			topNavigationBar.setVisibility(View.VISIBLE);
			this.parentTabs.showTabBar();
		}
	}
	@Override
	public void onSuccess(LoadRequest loadRequest, String result) {
		super.onSuccess(loadRequest, result);
		try {
			JSONObject jsonResult = new JSONObject(result);
			String errorCode = Utilities.JsonUtils
					.optString("error_code", jsonResult);
			String errorMsg = Utilities.JsonUtils.optString("error_msg",
					jsonResult);
			
			// "0" means success. Codes 2012 and 2013 clear the session through ReloadRunnable, and
			// any other code shows error_msg as a toast.
			if (!errorCode.equals("0")) {
				// Clear session
				if (errorCode.equals("2013")
						|| errorCode.equals("2012")) {
					runOnMainThread(new ReloadRunnable(this));
				} else {

					runOnMainThread(new ErrorToastRunnable(this, errorMsg));
				}
			} else {
				JSONObject jsonData = Utilities.JsonUtils.optJsonObject(
						"results", jsonResult);
				
				String link = Utilities.JsonUtils.optString(urlKey, jsonData);
				pageParams = new Bundle();
				pageParams.putString("link", link);
				pageParams.putString("picture", "");
				pageParams.putString("name", "");
				pageParams.putString("caption", "");
				pageParams.putString("description", "");
				if (!this.currentUrl.equals(link)) {
					this.currentUrl = link;
					if (this.currentUrl.trim().length() > 0)
						loadPage();
					else
						runOnMainThread(new NoResultRunnable(this));
				} else if (pageFinished) {
					dismissProgress();
				}
			}
		} catch (Exception ex) {
			// Any parse failure just hides the progress dialog.
			dismissProgress();
		}
	}
    public void shareTo(ShareTarget target){
    	// Without a logged-in user every target opens the link without extras instead.
    	if (!UserPrefs.isLoggedIn()) {
    	 	openLinkWithoutExtras();
		}else{
			try {
				switch (target){
					case FACEBOOK:
						if (pageParams != null) { 
							
						}
						break;
					case TWITTER:
							if (pageParams != null) { 
							}
						break;
					case WALLET:
							// Shows progress and requests the wallet action for detailItemId; the
							// reply comes back to this activity's onSuccess, like the page
							// request.
							showProgress(getResources().getString(StringIds.app_name), getResources().getString(StringIds.default_listview_item_waiting_text));
							String url = UrlCreator.buildWalletActionUrl(detailItemId);
					        Bundle params = new Bundle();
					        params.putBoolean("tag_action_wallet", true);
					        LoadRequest loadRequest = getLoaderConfig().load(url, params, Priority.HIGH, this, false, null, false);
					        loaders.add(loadRequest);
						break;
					case EMAIL:
						// Opens this page's message detail screen, passing the item id and the top
						// bar background.
						Intent email = new Intent();
						email.putExtra("is_message_page", true);
						email.putExtra("detail_page_item_id", detailItemId);
						email.putExtra("parent_navbar_bg", getTopBarBgUrl());
						startDetailPage(getPageSettings().pageId, email);
						break;
					default:
						break;
				}
			} catch (Exception ex) {
				String err = ex.getMessage();
			}
		}
    }
	@Override
	public void load() {
		// Progress is shown first, and requestPage's reply in onSuccess dismisses it.
		this.showProgress(getResources().getString(StringIds.app_name), 
				getResources().getString(StringIds.default_listview_item_waiting_text));
		requestPage();
	}
	@Override
	protected void initData() {
		Bundle b = getIntent().getExtras();
		if(b != null) {
			detailItemId = b.getString("detail_page_item_id");
			Log.d("itemId", detailItemId + " Not ");
		}
		// loadPage reads currentUrl, not this link; the link only seeds pageParams for sharing.
		pageParams = new Bundle();
		if(homeUrl!=null){
			pageParams.putString("link",homeUrl);
		}else{
			pageParams.putString("link", "http://m.youtube.com");
		}
		loadPage();
	}
	@Override
	public void requestConfigReload() {
		
	}
	@Override
	public void onRightButtonClick() {
		// Opens the share popup with favorites hidden, passing the item id and an empty page id.
		Intent share = new Intent();
		share.putExtra("share_popup_page", true);
		share.putExtra("is_favorite", false);
		share.putExtra("hide_favorite_exist", true);
		share.putExtra("detail_page_item_id", detailItemId);
		Log.d("youtube", getPageSettings().pageId);
		startDetailPage("", share);
	}
	public void shareFacebook(){
		shareTo(ShareTarget.FACEBOOK);
	}
	public void shareTwitter(){
		shareTo(ShareTarget.TWITTER);
	}
	public void shareEmail(){
		shareTo(ShareTarget.EMAIL);
	}
	protected void loadPage() {
		runOnMainThread(new PageLoadRunnable(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result codes map to actions: 302 email, 303 Facebook and 304 Twitter go through shareTo,
		// and 305 opens the login stack page on the current stack activity. Other codes are
		// ignored.
		if (requestCode == 300) {
			switch (resultCode) {
			case 302:
				shareEmail();
				break;
			case 303:
				shareFacebook();
				break;
			case 304:
				
				shareTwitter();
				break;
			case 305:
				Intent detailPage = new Intent();
				BasePageActivity activity = (BasePageActivity) TabActivityGroup
						.getCurrentStackActivity();
				detailPage.putExtra("is_login_stack_page", true);
				activity.startDetailPage(AldanoApp.userEmail, detailPage);
				break;
			}
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		applyOrientation(newConfig.orientation);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The cast fails unless the activity context is a TabActivityGroup whose parent is a
		// MainTabActivity2.
		this.parentTabs = (MainTabActivity2) ((TabActivityGroup) getActivityContext()).getParent();
        setContentView(LayoutIds.almetra_youtube);
        this.topNavigationBar = (LinearLayout) findViewById(ViewIds.top_navigation_bar);
        // Applied before super.onCreate, once parentTabs and topNavigationBar are set, because
        // applyOrientation uses both.
        applyOrientation(getResources().getConfiguration().orientation);
		super.onCreate(savedInstanceState);
		
		setupButtons();
		showProgress(getResources().getString(StringIds.app_name), getResources().getString(StringIds.default_listview_item_waiting_text));
		Stack stack = new Stack();
		try {
			// Reads this component's stored item. A null list skips loading, while an empty list
			// throws on get(0) and the catch only logs it.
			List<Dictionary<String, Object>> getcol = AldanoApp.getAnalyticsSdk().query("component_item_list",  String.format("component_id = '%s' AND applayout_id = '%s'", getPageSettings().componentId, getPageSettings().applayoutId), null);
			
			if (getcol != null) {
				Dictionary<String, Object> c = getcol.get(0);
				JSONObject js = new JSONObject((String) c.get("result"));
				currentUrl = Utilities.JsonUtils.optString(urlKey, js);
				// A blank stored url loads nothing here; the server reply in onSuccess may still
				// load a page.
				if (currentUrl.trim().length() > 0)
					loadPage();
			}
		} catch (Exception ex) {
			Log.e("AboutWapActivity", String.valueOf(ex.getMessage()));
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// Back first closes fullscreen video and consumes the key; otherwise default handling
			// runs.
			if(webView.hasCustomView()){
				webView.hideCustomView();
				
				return true;
			} 
		}
	    return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		webView.restoreState(savedInstanceState);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// parentTabs is fetched again if it is still null.
		if (this.parentTabs == null) {
			this.parentTabs = (MainTabActivity2) ((TabActivityGroup) getActivityContext()).getParent();
		}
		// Sensor-driven orientation is allowed while this page is visible; onStop sets portrait
		// again.
		parentTabs.setSensorOrientation();
		Log.d("AboutWapActivity", "onResume");
		// A fresh content request is sent on every resume, and onSuccess reloads only when the
		// link changed.
		requestPage();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		this.webView.saveState(outState);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Restores portrait and the tab bar, which landscape hid, before the web view stops
		// loading.
		if (this.parentTabs != null) {
			this.parentTabs.setPortraitOrientation();
			this.parentTabs.showTabBar();
		}
		this.webView.stopLoading();
	}

}
