/*
 * Web page whose content, either an HTML body or a URL, comes from a request built by
 * UrlCreator.buildContentUrl from applayoutId and the content type. onCreate fixes the content
 * type, then shows any stored result read through AldanoApp.getAnalyticsSdk().query; onResume
 * requests fresh content, and onSuccess reloads the web view only when the fresh text differs from
 * what is shown. contentText, inherited from WebBaseActivity, carries the text between these
 * steps, and loadPage turns it into a page, routing in-page links back through the same web view.
 */
package com.almetra.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.page.BasePageActivity;
import app.resources.StringIds;

import com.obdavel.loader.LoadRequest;
import com.obdavel.loader.Priority;
import com.obdavel.stack_tab.TabActivityGroup;
import com.almetra.adapter.CommentCallback;
import com.almetra.callbacks.Loadable;
import com.almetra.storage.AldanoApp;

import urls.UrlCreator;
import Utilities.JsonUtils;

import org.json.JSONObject;

import java.util.Dictionary;
import java.util.List;
import java.util.Stack;

public class SPNWapActivity extends WebBaseActivity implements Loadable,
		CommentCallback {
	/**
	 * These two strings are both the content type sent in the request and the JSON key read from
	 * the results.
	 */
	private final String htmlContentType = "html";
	private final String urlContentType = "url";
	/**
	 * Empty until resolveContentType runs after super.onCreate; during WebBaseActivity's own
	 * initData both this and contentText are empty, so that first loadPage does nothing.
	 */
	private String contentType = "";

	// set when the web view finishes loading a page
	boolean pageFinished = false;
	// set when a redirect starts before the current page has finished
	boolean redirectPending = false;
	private String appId = "YOUR_FACEBOOK_APP_ID";
	Bundle shareParams = null;

	private void requestContent() {

		String url = UrlCreator.buildContentUrl(
				getPageSettings().applayoutId, contentType);
		
		Bundle b = new Bundle();
		b.putBoolean("tag_wap", true);
		// The request is kept in loaders and sent at HIGH priority with this activity as the
		// callback.
		LoadRequest loadRequest = getLoaderConfig().load(url, b,
				Priority.HIGH, this, false, null, true);
		loaders.add(loadRequest);
		Log.w("url", url);
	}
	
	private void resolveContentType ()
	{
		// Only about_app_page gets HTML; every other component is treated as a URL.
		if (getPageSettings().componentId.equals("about_app_page")) {
			contentType = htmlContentType;
		} else {
			contentType = urlContentType;
		}
	}

	@Override
	public void onError(LoadRequest loadRequest, Exception error) {
		super.onError(loadRequest, error);
		// A failed request ends in the no-result view, whatever content was shown before.
		showNoResult();
	}

	@Override
	public void onSuccess(LoadRequest loadRequest, String results) {
		super.onSuccess(loadRequest, results);

		try {
			JSONObject root = new JSONObject(results);
			String errorCode = JsonUtils.optString("error_code", root);
			String errorMsg = JsonUtils.optString("error_msg", root);
			// Any error_code other than "0" skips the content: 2013 and 2012 go to
			// RetryLoadRunnable, any other code shows error_msg through ToastMessageRunnable.
			if (!errorCode.equals("0")) {
				if (errorCode.equals("2013") || errorCode.equals("2012")) {
					runOnMainThread(new RetryLoadRunnable(this));
				} else {
					runOnMainThread(new ToastMessageRunnable(this, errorMsg));
				}
			} else {
				JSONObject osresults = JsonUtils.optJsonObject("results",
						root);
				
				String temp_content = JsonUtils.optString(contentType, osresults);
				
				// shareParams is replaced on every successful reply, with the fresh content as its
				// link even when that content is HTML.
				shareParams = new Bundle();
				shareParams.putString("link",
						temp_content);
				shareParams.putString("picture", "");
				shareParams.putString("name", "");
				shareParams.putString("caption", "");
				shareParams.putString("description", "");
				Log.d("temp_content", temp_content);
				// Worked cases: shown "" and fresh "" gives no result; shown "" and fresh "x"
				// adopts and loads "x"; shown "x" and fresh "x" reloads nothing.
				if ((contentText.length() == 0) && (temp_content.length() == 0)) {
					showNoResult();
				} else if (!contentText.equals(temp_content)) {
					contentText = temp_content;
					if (contentText.trim().length() > 0) {
						loadPage();
					} else {
						// Fresh content is blank after non-blank cached content.
						// facebook_brand_page and twitter_page fall back to a fixed address; everything else shows
						// no result.
						if (getPageSettings().componentId.equals("facebook_brand_page")) {
							contentText = "https://m.facebook.com/";
							loadPage();
						} else if (getPageSettings().componentId.equals("twitter_page")) {
							contentText = "https://mobile.twitter.com/";
							loadPage();
						} else {
							showNoResult();
						}
					}
				} else if (pageFinished) {
					// Same text while the page is still loading: progress stays up until
					// onPageFinished dismisses it.
					dismissProgress();
				}
			}
		} catch (Exception e) {
			// Any exception while reading the reply only dismisses the progress indicator; nothing
			// else changes.
			dismissProgress();
		}
	}

	@Override
	public void load() {
		// Loadable entry point: shows the waiting message, then sends the same request as
		// onResume.
		showProgress(getResources().getString(StringIds.app_name), getResources()
				.getString(
						StringIds.default_listview_item_waiting_text));
		requestContent();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// result of the share popup
		if (requestCode == 300) {
			// 302 to 304 call the share hooks. 305 opens the login stack page through the current
			// tab activity, using AldanoApp.userEmail as the component name.
			switch (resultCode) {
			case 302:
				onEmailShare();
				break;
			case 303:
				onFacebookShare();
				break;
			case 304:
				onTwitterShare();
				break;
			case 305:

				Intent i = new Intent();
				i.putExtra("is_login_stack_page", true);
				// The current stack activity must be a BasePageActivity; anything else makes the
				// cast throw ClassCastException.
				BasePageActivity base = ((BasePageActivity) (TabActivityGroup
						.getCurrentStackActivity()));

				base.startDetailPage(
						AldanoApp.userEmail, i);
				break;

			}
		}
	}

	public void onFacebookShare() {

	}

	public void onTwitterShare() {

	}

	public void onEmailShare() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before the stored lookup and before onResume's request, since both use
		// contentType.
		resolveContentType();
		Stack<Object> temp = new Stack();
		try {
			// Rows are matched on componentId and applayoutId formatted into the where clause;
			// only the first row's result JSON is read.
			List<Dictionary<String, Object>> data = AldanoApp
					.getAnalyticsSdk()
					.query("component_item_list",
							String.format(
                                    "component_id = '%s' AND applayout_id = '%s'",
                                    getPageSettings().componentId,
                                    getPageSettings().applayoutId),
							null);

			if (data != null) {
				// An empty list makes get(0) throw; the catch only logs, leaving contentText empty
				// so the page waits for onResume's request.
				Dictionary<String, Object> hit = data.get(0);
				JSONObject result = new JSONObject((String) hit.get("result"));
				contentText = JsonUtils.optString(contentType, result);
				Log.d("WebCheck", contentText);
				if (contentText.trim().length() > 0) {
					loadPage();
				}
			}
		} catch (Exception e) {
			Log.e("AboutWapActivity", String.valueOf(e.getMessage()));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d("AboutWapActivity", "onResume");
		// Runs after every onCreate and on each return to the page, so the content is re-checked
		// each time.
		requestContent();

	}
	@Override
	protected void loadPage() {
		if (contentText.trim().length() > 0) {
			// Both flags start false for each new content load.
			pageFinished = false;
			redirectPending = false;
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageFinished(WebView view, String url) {
					dismissProgress();
					pageFinished = true;
					redirectPending = false;
					Log.d("SPNWapActivity",
							"webview.onPageFinished(content_text) : " + url);
				}
				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
									Log.d("SPNWapActivity", "++++++++++++ onPageStarted(content_text) : " + url);
									super.onPageStarted(view, url, favicon);
								}
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					Log.d("SPNWapActivity", "redirect somewhere : " + url);
					boolean needRedirect = true;
					// tel: links open the dialer with the number; every other link reloads in this
					// web view, and returning true in both cases tells the WebView the app handled
					// the URL itself.
					if (url.startsWith("tel:")) {
						Intent intent = new Intent(Intent.ACTION_DIAL);
						intent.setData(Uri.parse(url));
						startActivity(intent);
					} else {
						if (!pageFinished) {
							redirectPending = true;
						}
						// Resetting pageFinished makes onSuccess leave the progress indicator
						// alone until the new page finishes.
						pageFinished = false;
						webView.loadUrl(url);
						needRedirect = true;
					}
					return needRedirect;
				}
			});
			// HTML content is loaded as data with a null base URL and utf-8 encoding, URL content
			// goes through loadUrl, and a content type matching neither loads nothing.
			if (contentType.equals(htmlContentType)) {
				try {
					webView.loadDataWithBaseURL(null, contentText, "text/html",
							"utf-8", null);
				} catch (Exception e) {
					Log.d("Error on load webview url", e.getMessage());
					showNoResult();
				}
			} else if (contentType.equals(urlContentType)) {
				try {
 					Log.d("SPNWapActivity", "webview.loadUrl(content_text) : " + contentText);
					webView.loadUrl(contentText);
				} catch (Exception e) {
					Log.d("Error on load webview url", e.getMessage());
					showNoResult();
				}
			}
		}
	}

}
