package com.almetra.brand;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class StoreDetailPage$1 extends WebViewClient {
    final BrandBranchDetailActivity storePage;
    
    StoreDetailPage$1(final BrandBranchDetailActivity storePage) {
        this.storePage = storePage;
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        return url.startsWith("http://");
    }
}
