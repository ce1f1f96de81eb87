/*
 * Loads every requested link in the same WebView and returns true to claim it.
 */
package com.almetra.event;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class EventWebViewClient extends WebViewClient {
	 @Override
     public boolean shouldOverrideUrlLoading(WebView view, String url) {
         view.loadUrl(url);
         return true;
     }
}
