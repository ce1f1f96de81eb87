/*
 * Base activity for pages built around one WebView. onCreate sets the layout before
 * super.onCreate, creates the web view in code and places it below the top navigation bar, and
 * only then calls setupButtons and initData, since initData shows the progress indicator and calls
 * loadPage, which subclasses override to fill the view. contentText holds what subclasses load,
 * and showNoResult gives them a common empty state.
 */
package com.almetra.webview;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import com.almetra.base.BaseDetailActivity;

public class WebBaseActivity extends BaseDetailActivity {

	LinearLayout topNavigationBar = null;
	RelativeLayout webViewContainer = null;
	protected WebView webView;
	protected boolean hasPendingLoad = false;
	protected boolean hasLoadError = false;
	// page content shown in the web view: HTML or a URL, depending on the content type
	protected String contentText = "";
	private String appId = "YOUR_FACEBOOK_APP_ID";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(LayoutIds.almetra_webview_layout);
		super.onCreate(savedInstanceState);

		topNavigationBar = (LinearLayout) findViewById(ViewIds.top_navigation_bar);
		webViewContainer = (RelativeLayout) findViewById(ViewIds.relative_webview);
		// The web view is built in code with getActivityContext and sized to fill its container.
		webView = new WebView(getActivityContext());
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// BELOW uses the top bar's view id, so the web view starts under the navigation bar.
		layoutParams.addRule(RelativeLayout.BELOW, topNavigationBar.getId());
		webView.setLayoutParams(layoutParams);
		webView.clearHistory();
		webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		// LOAD_NO_CACHE makes every load go to the network instead of the WebView cache.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// JavaScript, DOM storage and script-opened windows are enabled for every subclass page.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// Color 0 is fully transparent, so the container's background shows through.
		webView.setBackgroundColor(0);
		webView.setScrollContainer(true);
		webViewContainer.addView(webView);

		setupButtons();
		initData();

	}

	@Override
	protected void onItemClick(int position) {
	}
	@Override
	protected void onSearch(String id) {
	}
	@Override
	protected void setupButtons() {
		refreshTopBarBackground();
		if (getPageSettings().properties.myPageConfig.pageTitleImageId.trim().length() > 0) {
			setLogoFromKey(getPageSettings().properties.myPageConfig.pageTitleImageId);
		} else {
			if (getPageSettings().properties.myPageConfig.pageTitleName.trim().length() > 0) {
				setTitle(getPageSettings().properties.myPageConfig.pageTitleName);
			}
		}
		if (getPageSettings().properties.myPageConfig.buttonShareImageId.trim().length() > 0) {
		} else {
		}

	}

	@Override
	public void onRightButtonClick() {
	}
	@Override
	protected void onItemLongClick(int position) {
	}

	@Override
	protected void initData() {
		// The progress indicator shown here is dismissed by a subclass's onPageFinished, by
		// SPNWapActivity.onSuccess, or by NoResultRunnable.
		showProgress(getResources().getString(StringIds.app_name), getResources()
				.getString(
						StringIds.default_listview_item_waiting_text));

		loadPage();
	}
	// navigates back in the web view history before leaving the page
	@Override
	public void onBackPressed() {
		if(webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
	@Override
	public void requestConfigReload()
	{
	}

	/**
	 * Empty hook; subclasses override it to put contentText or a configured URL into webView.
	 */
	protected void loadPage() {
	}

	protected void showNoResult() {
		// SPNWapActivity calls this from its loader callbacks; the view changes run inside
		// NoResultRunnable handed to runOnMainThread.
		runOnMainThread(new NoResultRunnable(this));
	}
}
