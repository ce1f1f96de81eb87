/*
 * Page that shows a web address in an HTML5WebView inside the tab stack. onCreate reads a cached
 * link for the page's component and starts loading it. onSuccess replaces that link with the one
 * from a server response, using NoResultRunnable, ReloginRunnable or ToastMessageRunnable for
 * blank links and errors. WebViewLoader creates the web view lazily on the main thread and shares
 * webView, frameLayout and currentUrl with this class. Orientation decides whether the top bar and
 * the parent's tab bar are shown.
 */
package com.almetra.tron;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.page.BasePageActivity;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import Utilities.JsonUtils;

import com.obdavel.loader.LoadRequest;
import com.obdavel.stack_tab.TabActivityGroup;
import com.almetra.MainTabActivity2;
import com.almetra.adapter.CommentCallback;
import com.almetra.base.TopNavigationBase;
import com.almetra.callbacks.Loadable;
import com.almetra.storage.AldanoApp;
import com.almetra.youtube.HTML5WebView;

import java.util.Dictionary;
import java.util.List;
import java.util.Stack;

import org.json.JSONObject;

public class WebPageActivity2 extends TopNavigationBase implements Loadable, CommentCallback{

	HTML5WebView webView;
	FrameLayout frameLayout;
	private String startUrl;
	/**
	 * Read only in onSuccess: when the link is unchanged, the progress dialog is dismissed only if
	 * this is true.
	 */
	boolean needsReload;
	boolean pageLoaded = false;
	Bundle shareBundle;
	String itemId;

	private String linkKey = "url";
	private MainTabActivity2 tabParent;
	private LinearLayout topNavigationBar;

	/**
	 * The address WebViewLoader loads. It must be non-null whenever that runnable runs, because
	 * the runnable calls length on it.
	 */
	String currentUrl;
	@Override
	protected void setupButtons() {

		if(getPageSettings().properties.myPageConfig.pageTitleImageId.trim().length() > 0){
			setLogoFromKey(getPageSettings().properties.myPageConfig.pageTitleImageId);
		}else if(getPageSettings().properties.myPageConfig.pageTitleName.trim().length() > 0){
			setTitle(getPageSettings().properties.myPageConfig.pageTitleName);
		}
		refreshTopBarBackground();
	}

	/**
	 * Landscape hides both bars and portrait shows both; any other orientation value leaves them
	 * as they are. topNavigationBar and tabParent must already be set.
	 */
	public void updateNavigationBar(int orientation){
		if(orientation == Configuration.ORIENTATION_LANDSCAPE){
			topNavigationBar.setVisibility(View.GONE);
			tabParent.hideTabBar();
		}else if(orientation == Configuration.ORIENTATION_PORTRAIT){
			topNavigationBar.setVisibility(View.VISIBLE);
			tabParent.showTabBar();
		}
	}

	@Override
	public void onSuccess(LoadRequest request, String httpResponse) {

		super.onSuccess(request, httpResponse);

		try {
			JSONObject json = new JSONObject(httpResponse);
			String errorCode = JsonUtils.optString("error_code", json);
			String errorMsg = JsonUtils.optString("error_msg", json);

			// Only code "0" counts as success; the link is then read from the results object under
			// linkKey.
			if(errorCode.equals("0")){
				JSONObject results = JsonUtils.optJsonObject("results", json);

				String link = JsonUtils.optString(linkKey, results);

				// The share bundle is rebuilt on every successful response and holds only the
				// link.
				shareBundle = new Bundle();
				shareBundle.putString("link", link);
				shareBundle.putString("picture", "");
				shareBundle.putString("name", "" );
				shareBundle.putString("caption","");
				shareBundle.putString("description","");

				// A new link replaces currentUrl. For example, with currentUrl "a", a response
				// link "b" loads b, while a response link "" hides the web view through
				// NoResultRunnable and shows its toast.
				if(!link.equals(currentUrl)){

					currentUrl = link;

					if(currentUrl.trim().length() > 0){
						loadWebView();
					}else{
						runOnMainThread(new NoResultRunnable(WebPageActivity2.this));
					}
				}else{
					if(needsReload)
						dismissProgress();
				}

			}else{
				// Codes 2012 and 2013 clear the session and trigger a login check; any other error
				// shows the server's message.
				if(errorCode.equals("2013") || errorCode.equals("2012")){
					runOnMainThread(new ReloginRunnable(WebPageActivity2.this));
				}else{
					runOnMainThread(new ToastMessageRunnable(WebPageActivity2.this, errorMsg));
				}
			}

		}catch (Exception e) {
			// Any failure, such as a body that is not JSON, only dismisses the progress dialog.
			dismissProgress();
		}
	}

	@Override
	public void load(){
		// Only shows the waiting dialog; the actual loading is driven by onCreate and onSuccess.
		showProgress(getResources().getString(StringIds.app_name), getResources().getString(StringIds.default_listview_item_waiting_text));
	}

	@Override
	protected void initData() {

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Kept for onRightButtonClick, which passes it on to the share page.
			itemId = bundle.getString("detail_page_item_id");
			Log.d("itemId",itemId+" Not ");
		}

		shareBundle = new Bundle();

		// startUrl decides the shared link, with a fixed mobile site as the fallback.
		if(startUrl!=null)

			shareBundle.putString("link", startUrl);
		else
			shareBundle.putString("link", "http://m.youtube.com");
		loadWebView();

	}

	@Override
	public void requestConfigReload() {
	}

	@Override
	public void onRightButtonClick() {
		// Opens the share popup as a detail page with an empty page id, marked as not a favorite
		// and with the favorite control hidden.
		Intent i = new Intent();
		i.putExtra("share_popup_page", true);
		i.putExtra("is_favorite", false);
		i.putExtra("hide_favorite_exist", true);
		i.putExtra("detail_page_item_id", itemId);
		Log.d("youtube",getPageSettings().pageId);
		startDetailPage("", i);
	}

	public void onActionReturned303() {		
	}

	public void onActionReturned304() {
	}

	public void onActionReturned302() {
	}

	protected void loadWebView(){
		runOnMainThread(new WebViewLoader(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 300 is handled. Result codes 302 to 304 go to the empty hooks above,
		// and 305 opens a login stack page from the current stack activity with the user email as
		// page id. Other codes are ignored.
		if(requestCode == 300){
			switch (resultCode) {
			case 302:
				onActionReturned302();
				break;

			case 303:
				onActionReturned303();
				break;
			case 304:
				onActionReturned304();
				break;
			case 305:
				Intent myIntent = new Intent();
				// The current stack activity must be a BasePageActivity, or this cast throws.
				BasePageActivity basePageActivity = (BasePageActivity)TabActivityGroup.getCurrentStackActivity();
				myIntent.putExtra("is_login_stack_page", true);
				basePageActivity.startDetailPage(AldanoApp.userEmail, myIntent);
				break;
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
		// Android calls this only for changes the activity handles itself; the bars then follow
		// the new orientation without recreating the page.
		updateNavigationBar(newConfig.orientation);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is set and the top bar found before updateNavigationBar needs them. The
		// parent is told a child page exists, and onDestroy undoes this.
		setContentView(LayoutIds.almetra_youtube);

		topNavigationBar = (LinearLayout)findViewById(ViewIds.top_navigation_bar);
		// getActivityContext must return a TabActivityGroup whose parent is a MainTabActivity2.
		tabParent = 	(MainTabActivity2)((TabActivityGroup)getActivityContext()).getParent();
		tabParent.onChildPageCreated();
		
		updateNavigationBar(getResources().getConfiguration().orientation);
		super.onCreate(savedInstanceState);

		setupButtons();

		showProgress(getResources().getString(StringIds.app_name), getResources().getString(StringIds.default_listview_item_waiting_text));

		Stack<String> entries = new Stack<String>();

		try {
			// Reads the cached item rows for this page's component and layout ids. The result
			// column holds JSON with the link under linkKey.
			List<Dictionary<String, Object>> component_item_list = AldanoApp.getAnalyticsSdk().query("component_item_list", "component_id = '"+getPageSettings().componentId+"' AND applayout_id = '"+getPageSettings().applayoutId+"'", null);

			if(component_item_list != null){
				// Only the first row is used. An empty list throws, and that, like bad JSON, is
				// only logged, which leaves the progress dialog showing.
				Dictionary<String, Object> dictionary = component_item_list.get(0);
				JSONObject json = new JSONObject((String)dictionary.get("result"));

				String link = JsonUtils.optString(linkKey, json);

				currentUrl = link;

				// A blank cached link loads nothing here.
				if(currentUrl.trim().length() > 0){
					loadWebView();
				}
			}

		}catch (Exception e) {
			Log.e("AboutWapActivity", String.valueOf(e.getMessage()));
		}
	}

	@Override
	protected void onDestroy() {
		tabParent.onChildPageDestroyed();
		// The tab bar is shown again because landscape may have hidden it.
		tabParent.showTabBar();
		super.onDestroy();
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back closes the web view's custom view first and consumes the key. webView must already
		// exist when a key arrives.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (webView.hasCustomView())){
			webView.hideCustomView();
			result = true;
		}else{
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}


	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// The web view's state is saved into and restored from the same bundle the activity uses;
		// both calls need webView to exist.
		webView.restoreState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outstate) {
		super.onSaveInstanceState(outstate);
		webView.saveState(outstate);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Stops any page load still running when the page leaves the screen.
		webView.stopLoading();
	}
}
