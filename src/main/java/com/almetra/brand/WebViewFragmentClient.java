package com.almetra.brand;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewFragmentClient extends WebViewClient {
    final WebViewFragment fragment;

    WebViewFragmentClient(final WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        this.fragment.webView.setVisibility(View.VISIBLE);
        this.fragment.progressBar.setVisibility(View.GONE);
        // A finished page resets both flags, so the next redirect is treated as normal.
        this.fragment.loaded = true;
        this.fragment.errorOccurred = false;
        Log.d("SPNWapActivity", "webview.onPageFinished(content_text) : " + url);
    }
    
    @Override
    public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        Log.d("SPNWapActivity", "++++++++++++ onPageStarted(content_text) : " + url);
        super.onPageStarted(view, url, favicon);
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        Log.d("SPNWapActivity", "redirect somewhere : " + url);
        // A redirect before any page has finished sets errorOccurred. The URL is loaded here
        // either way, so true is returned and the web view does not load it a second time.
        if (!this.fragment.loaded) {
            this.fragment.errorOccurred = true;
        }
        this.fragment.loaded = false;
        this.fragment.webView.loadUrl(url);
        return true;
    }
}
