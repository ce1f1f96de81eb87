/*
 * Screen that builds a WebView in code, places it below the top navigation bar inside the layout's
 * container and loads a fixed web address. onCreate configures the view before calling
 * setupButtons and initData. initData shows a progress dialog, which WebPageClient dismisses when
 * the page finishes loading. The right button opens a detail page through OpenPageTask. The back
 * key steps through the WebView history before leaving the screen.
 */
package com.almetra.tron;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import com.almetra.base.TopNavigationBase;

public class WebPageActivity extends TopNavigationBase {
	LinearLayout topNavigationBar = null;
	RelativeLayout webviewContainer = null;
	
	protected WebView webView;
	protected boolean pageLoaded = false;
	protected boolean retryPending = false;
	protected String pendingUrl = "";


	@Override
	protected void setupButtons() {
		
		// Unlike the other screens, the background is refreshed before the title is set, and a
		// menu image is added as the right button.
		refreshTopBarBackground();
		
		// Logo Image or title text.
		if(getPageSettings().properties.myPageConfig.pageTitleImageId.trim().length() > 0){
			// set the logo image from key.
			setLogoFromKey(getPageSettings().properties.myPageConfig.pageTitleImageId);
		}
		else if(getPageSettings().properties.myPageConfig.pageTitleName.trim().length() > 0){
			setTitle(getPageSettings().properties.myPageConfig.pageTitleName);
		}
		
		// set the Toolbar button menus.
		setRightImage(DrawableRes.nav_menu);
		
	}

	@Override
	protected void initData() {
		// The dialog stays up until WebPageClient.onPageFinished dismisses it.
		showProgress(getResources().getString(StringIds.app_name),
				getResources().getString(StringIds.default_listview_item_waiting_text));
		
		loadWebPage();
	}

	@Override
	public void requestConfigReload() {}

	@Override
	public void onRightButtonClick() {
		
		runOnMainThread(new OpenPageTask(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {


		// inflate all webview container.
		setContentView(LayoutIds.almetra_webview_layout);
		super.onCreate(savedInstanceState);
		
		topNavigationBar = (LinearLayout)findViewById(ViewIds.top_navigation_bar);
		webviewContainer = (RelativeLayout)findViewById(ViewIds.relative_webview);
		
		// create the webview.
		webView = new WebView(getActivityContext());
		RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 
				RelativeLayout.LayoutParams.MATCH_PARENT);
		layoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// BELOW uses the navigation bar's id, so the WebView starts under the bar instead of
		// covering it.
		layoutParam.addRule(RelativeLayout.BELOW, topNavigationBar.getId());
		webView.setLayoutParams(layoutParam);
		webView.clearHistory();
		// Rendering uses a software layer, and the cache is bypassed so each load fetches the page
		// fresh.
		webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.setScrollContainer(true);
		
		// add webview to layout
		webviewContainer.addView(webView);
		
		// These run only after the WebView is created and attached, because initData loads a page
		// into it.
		setupButtons();
		initData();
	}
	
	// webpage methods.
	protected void loadWebPage(){
		
		// The client is set before loading, so its onPageFinished fires for this load and closes
		// the progress dialog.
		webView.setWebViewClient(new WebPageClient(this));
		
		try{
			webView.loadUrl("http://www.serieshidef.com/marvels-agents-of-s-h-i-e-l-d-season-1/");
		}catch(Exception e){
			Log.d("Error on load webview url", e.getMessage());
			webView.loadUrl("http://m.store.example");
		}
	}
	
	@Override
	public void onBackPressed() {

		// Back first steps through pages visited inside the WebView. Only when that history is
		// empty does the activity handle it.
		if(webView.canGoBack()){
			webView.goBack();
		}else{
			super.onBackPressed();
		}
	}
}
