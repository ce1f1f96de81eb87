/*
 * WebViewClient tied to a WebViewLoader. When a page finishes, it closes the progress dialog of
 * the loader's activity and sets that activity's pageLoaded flag.
 */
package com.almetra.tron;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewLoaderClient extends WebViewClient{
	
	final WebViewLoader loader;
	WebViewLoaderClient(WebViewLoader loader){
		this.loader = loader;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		loader.activity.dismissProgress();
		loader.activity.pageLoaded = true;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load each link itself rather than hand it to another
        // app.
        return false;
    }

}
