/*
 * Shows a checkout payment page in a WebView built in code, and checks each finished page to
 * decide where to go next. onCreate reads goUrl, successUrl and failUrl from the checkout push
 * JSON in the intent extras, builds the WebView, then calls setupButtons and initData. initData
 * shows a progress dialog, and loadWebPage opens goUrl. When a finished page matches successUrl,
 * PaymentResultTask passes pushData on to the payment detail page. When it matches failUrl,
 * PaymentCloseTask leaves the screen.
 */
package com.almetra.m_commerce;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.almetra.base.TopNavigationBase;
import com.almetra.storage.AldanoApp;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

public class PaymentActivity extends TopNavigationBase {
	
	final private String logTag = "PaymentActivity";
	protected WebView webView;
	LinearLayout topNavigationBar = null;
	RelativeLayout webviewContainer = null;
	protected boolean loading = false;
	protected boolean hasError = false;
	protected String url = "";
	
	/**
	 * Raw checkout push JSON from the intent. PaymentResultTask forwards it unchanged as the
	 * check_out_push_str_data extra.
	 */
	String pushData = "";
	
	/**
	 * These three stay empty unless onCreate parses the push data and finds at least one order.
	 */
	String goUrl = "";
	String successUrl = "";
	String failUrl = "";

	
	/**
	 * Posts PaymentResultTask to the main thread, so it can be called from the WebViewClient
	 * callbacks.
	 */
	final void navigateToResult()
	{
		runOnMainThread(new PaymentResultTask(this));
		
	}
	
	@Override
	protected void setupButtons() {
		
		refreshTopBarBackground(); // navigation
		
		// A title image wins over a text title. The name is used only when no image id is set, and
		// a value of only whitespace counts as unset.
		if (getPageSettings().properties.myPageConfig.pageTitleImageId.trim().length() > 0) {
			setLogoFromKey(getPageSettings().properties.myPageConfig.pageTitleImageId);
		}else if (getPageSettings().properties.myPageConfig.pageTitleName.trim().length() > 0) {
			setTitle(getPageSettings().properties.myPageConfig.pageTitleName);
		}
	}
	
	@Override
	protected void initData() {
		
		// The progress dialog stays up until onPageFinished dismisses it on the first finished
		// page.
		showProgress(getResources().getString(StringIds.app_name), getResources().getString(StringIds.default_listview_item_waiting_text));
		
		loadWebPage();
	}
	
	@Override
	public void requestConfigReload() {
		
	}

	@Override
	public void onRightButtonClick() {
		
	}
	
	protected void loadWebPage(){
		
		// Both flags are cleared on each call, so a reload starts with them false.
		loading = false;
		hasError = false;
		// The anonymous client reads successUrl and failUrl from the activity at each callback, so
		// it sees the values onCreate stored before loadWebPage ran.
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				
				// Called for every finished page, redirects included, before the URL is checked.
				dismissProgress();
				// This is a prefix match, so a success URL with extra query text still counts. If
				// the push data was absent or could not be parsed, successUrl is empty and no
				// page counts as success.
				if (successUrl.length() > 0 && url.startsWith(successUrl)) {// on success : go to order complete
					
					navigateToResult();
					
				}
				
				// This check does not depend on the success branch, so a page matching both
				// successUrl and failUrl posts both tasks.
				if (url.startsWith(failUrl)) {// on fail : go to payment method
					
					runOnMainThread(new PaymentCloseTask(PaymentActivity.this));
				}
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				
				loading = false;
				
				// Returning false lets this WebView load each link itself instead of handing it to
				// another app.
				return false;
			}
			
		});
		
		// If loadUrl throws, the error is logged and a fixed fallback page is loaded instead.
		try {
			webView.loadUrl(goUrl);
		} catch (Exception e) {
			Log.d("Error on load webview url",e.getMessage());
			webView.loadUrl("http://m.store.example");
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back first steps through the WebView history and leaves the activity only when there is
		// no earlier page.
		if (webView.canGoBack())
		{
			webView.goBack();
		}else {
			super.onBackPressed();
		}
	}
	
	@Override
	public void onDestroy() {
		if (webView != null) {
			if (webviewContainer != null) {
				webviewContainer.removeView(webView);
			}
			webView.destroy();
			webView = null;
		}
		super.onDestroy();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// The layout is set before super.onCreate, so the base class's onCreate runs with this
		// content view already in place.
		setContentView(LayoutIds.almetra_webview_layout);
		super.onCreate(savedInstanceState);
		
		Bundle extras = getIntent().getExtras();
		
		if (extras != null) {
			if (extras.containsKey("check_out_push_str_data")) {
				
				// The "" default keeps pushData non-null when the key maps to a null value.
				pushData = extras.getString("check_out_push_str_data", "");
				
				try {
					// Only the first entry of order_list is used. An empty or absent list is
					// reported through this JSONException catch.
					JSONObject results = new JSONObject(pushData);
					
					List<JSONObject> orderList = Utilities.JsonUtils.optJsonObjectList("order_list", results);
					if (orderList == null || orderList.isEmpty()) {
						throw new JSONException("order_list is empty");
					}
					JSONObject object = orderList.get(0);
					
					// Each URL is AldanoApp.userName followed by the field. For example, "abc"
					// and "/pay" give "abc/pay".
					goUrl = String.format("%s%s", AldanoApp.userName,Utilities.JsonUtils.optString("go_url", object));
					successUrl = String.format("%s%s", AldanoApp.userName,Utilities.JsonUtils.optString("success_url", object));
					failUrl = String.format("%s%s", AldanoApp.userName,Utilities.JsonUtils.optString("fail_url", object));
					
				} catch (JSONException e) {
					Log.e(logTag, "error : " + e.getMessage());
				}
			}
		}
		
		topNavigationBar = (LinearLayout)findViewById(ViewIds.top_navigation_bar);
		webviewContainer = (RelativeLayout)findViewById(ViewIds.relative_webview);
		
		// The WebView is created here rather than taken from the layout, then placed below the top
		// navigation bar, filling the rest of the container.
		webView = new WebView(getActivityContext());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.addRule(RelativeLayout.BELOW, topNavigationBar.getId());
		
		webView.setLayoutParams(params);
		webView.clearHistory();
		// The software layer type draws this view without hardware acceleration.
		webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		
		// LOAD_NO_CACHE makes every page load go to the network instead of the cache.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.setScrollContainer(true);
		
		webviewContainer.addView(webView);
	
		
		// These run last because initData loads goUrl, parsed above, into the WebView created
		// here.
		setupButtons();
		initData();
	}
}
