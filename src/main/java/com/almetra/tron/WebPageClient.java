/*
 * WebViewClient for WebPageActivity that closes the activity's progress dialog each time a page
 * finishes loading.
 */
package com.almetra.tron;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageClient extends WebViewClient{
	
	final WebPageActivity activity;
	WebPageClient(WebPageActivity parentActivity){
		this.activity = parentActivity;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		activity.dismissProgress();
	}

}
