/*
 * Runnable that WebPageActivity2 posts to the main thread to show its current address. On its
 * first run it builds the HTML5WebView, configures zoom, scrollbars and image loading, and adds
 * the view's wrapper layout to the Frame container. Every run then loads currentUrl, or a fixed
 * mobile site when currentUrl is empty.
 */
package com.almetra.tron;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import app.resources.ViewIds;

import com.almetra.youtube.HTML5WebView;

class WebViewLoader implements Runnable{
	final WebPageActivity2 activity;
	WebViewLoader(WebPageActivity2 activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		// The view is built once and reused by later runs.
		if(activity.webView == null){
			activity.frameLayout = (FrameLayout) activity.findViewById(ViewIds.Frame);
			activity.webView = new HTML5WebView(activity);

			activity.webView.getSettings().setSupportZoom(true);
			activity.webView.getSettings().setBuiltInZoomControls(true);
			activity.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
			activity.webView.setScrollbarFadingEnabled(true);

			activity.webView.getSettings().setLoadsImagesAutomatically(true);

			activity.webView.setWebViewClient(new WebViewClient(){
				//Give the host application a chance to take over the control when a new url is about to be loaded in the current WebView.
				@Override
				public boolean shouldOverrideUrlLoading(WebView view,
						String url) {

					// Every link except the blank page is loaded in this same view; returning true
					// keeps the system from opening it elsewhere.
					if (!url.equals("about:blank")) { 
						view.loadUrl(url);
					}
					return true;
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					// Ends the waiting dialog and shows the view again, since NoResultRunnable may
					// have hidden it.
					activity.dismissProgress();
					activity.webView.setVisibility(View.VISIBLE);
				}

				@Override
				public void onReceivedError(WebView view, int errorCode,
						String description, String failingUrl) {
				}
			});
			activity.frameLayout.addView(activity.webView.wrapperLayout);
		}

		if(activity.currentUrl.length() > 0){
			activity.webView.loadUrl(activity.currentUrl);
		}else{
			activity.webView.loadUrl("http://m.youtube.com");
		}
	}
}
