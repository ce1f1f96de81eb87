/*
 * Web page that shows the facebookBrandPageUrl from the page config, with a share button.
 * WebBaseActivity.onCreate drives setupButtons and initData, and initData loads the page before
 * buildShareParams runs. The right button opens the share popup page, whose result returns through
 * onActivityResult, which maps result codes to ShareType values for handleShare.
 */
package com.almetra.webview;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.resources.DrawableRes;

import com.almetra.storage.UserPrefs;

public class FacebookBrandPageActivity extends WebBaseActivity {

	Bundle shareParams;
	private String itemId;

	private void buildShareParams() {
		// Rebuilt on every initData; the link is the configured brand page URL.
		shareParams = new Bundle();
		shareParams.putString("link", getPageSettings().properties.myPageConfig.facebookBrandPageUrl);
		shareParams.putString("name", "title");
		shareParams.putString("caption", "by " + "brandName");
		shareParams.putString("description",
				String.format("%s%s", "discountDisplay-", "discountDesc"));
	}

	@Override
	protected void setupButtons() {
		super.setupButtons();
		// The share icon key is trimmed before use; a blank key falls back to the nav_menu
		// drawable.
		if (getPageSettings().properties.myPageConfig.buttonShareImageId.trim().length() > 0) {
			setRightImageFromKey(getPageSettings().properties.myPageConfig.buttonShareImageId.trim());
		} else {
			setRightImage(DrawableRes.nav_menu);
		}
	}

	public void handleShare(ShareType type) {
		// Logged-out users get openLinkWithoutExtras instead of any share target.
		if (!UserPrefs.isLoggedIn()) {
			openLinkWithoutExtras();
			return;
		}
		try {
			switch (type) {
			case FACEBOOK:
				if (shareParams != null) {
				}
				break;

			case TWITTER:
				if (shareParams != null) {
				}
				break;

			case EMAIL: {
				// Email sharing opens a message page through startDetailPage on this page's
				// pageId, with the brand page URL as the email body and the top bar background
				// passed along.
				Intent i = new Intent();
				i.putExtra("is_message_page", true);
				i.putExtra("is_send_email_link", true);
				i.putExtra("send_email_body", getPageSettings().properties.myPageConfig.facebookBrandPageUrl);
				i.putExtra("detail_page_item_id", itemId);
				i.putExtra("parent_navbar_bg", getTopBarBgUrl());
				startDetailPage(getPageSettings().pageId, i);
				break;
			}

			case WALLET:

				break;

			}
		} catch (Exception e) {
			e.getMessage();
		}
	}

	@Override
	protected void initData() {
		// super.initData shows the progress indicator and calls loadPage before the share params
		// are built.
		super.initData();
		buildShareParams();
	}

	@Override
	public void onRightButtonClick() {
		Intent i = new Intent();
		i.putExtra("share_popup_page", true);
		i.putExtra("is_favorite", false);
		i.putExtra("hide_favorite_exist", true);
		i.putExtra("detail_page_item_id", itemId);
		startDetailPage("", i);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// result of the share popup
		if (requestCode == 300) {
			// 302, 303 and 304 map to EMAIL, FACEBOOK and TWITTER; any other code, including 305
			// which SPNWapActivity handles, is ignored here.
			switch (resultCode) {
			case 302:
				handleShare(ShareType.EMAIL);
				break;
			case 303:
				handleShare(ShareType.FACEBOOK);
				break;
			case 304:
				handleShare(ShareType.TWITTER);
				break;

			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// All setup happens in WebBaseActivity.onCreate.
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void loadPage() {
		// The client only dismisses the progress indicator when a page finishes; links are left to
		// the default WebView handling.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				dismissProgress();
			}
		});
		// An empty configured URL, or a loadUrl that throws, falls back to a fixed address.
		if (getPageSettings().properties.myPageConfig.facebookBrandPageUrl.length() > 0) {
			try {
				webView.loadUrl(getPageSettings().properties.myPageConfig.facebookBrandPageUrl);
			} catch (Exception e) {
				Log.d("Error on load webview url", e.getMessage());
				webView.loadUrl("http://m.storefront.example");
			}
		} else {
			webView.loadUrl("http://m.storefront.example");
		}
	}
}
