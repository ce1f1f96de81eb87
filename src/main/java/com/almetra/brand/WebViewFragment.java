/*
 * Fragment holding one WebView that shows either a page loaded from an address or an HTML string,
 * depending on isUrl. newInstance stores the content, the flag and a title. The view-creating a()
 * configures the WebView, hands page events to WebViewFragmentClient, and starts loading with the
 * progress bar shown and the WebView hidden.
 */
package com.almetra.brand;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.m;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public class WebViewFragment extends m {
	String url;
	boolean isUrl;
	WebView webView;
	View progressBar;
	protected boolean loaded = false;
	protected boolean errorOccurred = false;
	public String title = "";

	public static WebViewFragment newInstance(String url, boolean isUrl,
			String title) {
		WebViewFragment f = new WebViewFragment();
		f.url = url;
		f.isUrl = isUrl;
		f.title = title;
		return f;
	}

	@Override
	public View a(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(
				LayoutIds.almetra_webview_fragment_layout, container, false);
		webView = (WebView) v.findViewById(ViewIds.webview_fragment);
		progressBar = v.findViewById(ViewIds.progressBar1);
		webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// Unlike the activity's description view, this one uses the default cache mode and scrolls
		// on its own.
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.getSettings().setRenderPriority(
				WebSettings.RenderPriority.HIGH);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.setScrollContainer(true);
		webView.setWebViewClient(new WebViewFragmentClient(this));
		// the content is either an address to load or raw HTML
		if (url.trim().length() > 0) {
			// The two state flags are reset before each load starts.
			loaded = false;
			errorOccurred = false;
			progressBar.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
			if (isUrl) {
				webView.loadUrl(url);
			} else {
				webView.loadDataWithBaseURL(null, url, "text/html", "utf-8",
						null);
			}
		}
		return v;
	}
}
