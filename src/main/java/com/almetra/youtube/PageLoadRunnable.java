/*
 * Loads the activity's current URL into its web view, creating the view on the first run. That
 * first run finds the frame container, builds an HTML5WebView, sets zoom, scrollbar and image
 * options, and installs its own WebViewClient. It then loads the URL and adds the view's
 * wrapperLayout to the frame. Later runs only load the URL again. An empty currentUrl falls back
 * to the mobile YouTube home page.
 */
package com.almetra.youtube;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import app.resources.ViewIds;

class PageLoadRunnable implements Runnable {
	final YoutubeActivity owner;

	PageLoadRunnable(YoutubeActivity owner) {
		super();
		this.owner = owner;
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void run() {
		if (owner.webView == null) {
			owner.frameContainer = (FrameLayout) owner
					.findViewById(ViewIds.Frame);
			owner.webView = new HTML5WebView(owner);
			owner.webView.getSettings().setSupportZoom(true);
			owner.webView.getSettings().setBuiltInZoomControls(true);
			owner.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
			owner.webView.setScrollbarFadingEnabled(true);
			owner.webView.getSettings().setLoadsImagesAutomatically(true);
			// This replaces the client set in HTML5WebView.initView; onPageFinished hides the
			// progress dialog and sets pageFinished, which onSuccess checks.
			owner.webView.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageFinished(WebView view, String url) {
					owner.dismissProgress();
					owner.pageFinished = true;
				}

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {

					return false;
				}
			});
			if (owner.currentUrl.length() > 0)
				owner.webView.loadUrl(owner.currentUrl);
			else
				owner.webView.loadUrl("http://m.youtube.com");

			// The wrapper is added rather than the web view, because initView already placed the
			// web view inside the wrapper's tree.
			owner.frameContainer.addView(owner.webView.wrapperLayout);
		} else {
			if (owner.currentUrl.length() > 0)
				owner.webView.loadUrl(owner.currentUrl);
			else
				owner.webView.loadUrl("http://m.youtube.com");
		}
	}
}
