package com.almetra.brand;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DescriptionWebViewClient extends WebViewClient {
    final BrandBranchDetailActivity storePage;
    
    DescriptionWebViewClient(final BrandBranchDetailActivity storePage) {
        this.storePage = storePage;
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        return url.startsWith("http://");
    }
}
