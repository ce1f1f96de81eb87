/*
 * WebView subclass that builds its own view tree and HTML5 support. initView inflates a root
 * layout, finds its main content and fullscreen container frames, wraps the root in wrapperLayout
 * and finally adds itself into the main content frame. Callers therefore add getLayout() or
 * wrapperLayout to their screen rather than the web view itself. It installs HTML5ChromeClient,
 * which shows fullscreen video in the container and tracks it in customView. It also installs a
 * WebViewClient that lets the WebView load every URL itself. JavaScript, geolocation and DOM
 * storage are enabled.
 */
package com.almetra.youtube;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public class HTML5WebView extends WebView {

    final String logTag = "HTML5WebView";

    public HTML5WebView(Context context) {
        super(context);
        this.initView(context);
    }

    /**
     * Set in initView, and it must be an Activity: initView casts it, and the chrome client uses
     * it for dialogs and Activity casts.
     */
    Context context;
    public FrameLayout wrapperLayout;
    
    public FrameLayout rootLayout;
    View customView;
    FrameLayout customViewContainer;
    WebChromeClient.CustomViewCallback customViewCallback;
    private FrameLayout mainContent;

    /**
     * Shared match-parent params used to make rootLayout fill wrapperLayout.
     */
    final FrameLayout.LayoutParams fullScreenParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    @SuppressLint("SetJavaScriptEnabled")
    private void initView(Context c) {
        context = c;

        // The cast throws ClassCastException if the web view is built with a context that is not
        // an Activity.
        Activity a = (Activity) c;
        wrapperLayout = new FrameLayout(context);
        rootLayout = (FrameLayout) LayoutInflater.from(a).inflate(LayoutIds.almetra_html5youtube, null);

        mainContent = (FrameLayout) rootLayout.findViewById(ViewIds.main_content);
        customViewContainer = (FrameLayout) rootLayout.findViewById(ViewIds.fullscreen_custom_content);

        wrapperLayout.addView(rootLayout, fullScreenParams);

        // chromeClient is kept in a field because hideCustomView calls onHideCustomView on it.
        chromeClient = new HTML5ChromeClient(this);

        this.setWebChromeClient(chromeClient);

        // Callers may replace this client later, as PageLoadRunnable does.
        MyWebViewClient webViewClient = new MyWebViewClient(this);
        this.setWebViewClient(webViewClient);

        WebSettings webSettings = getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);

        // enable navigator.geolocation
        webSettings.setGeolocationEnabled(true);
        // Geolocation data goes into an app-private directory named "geolocation".
        webSettings.setGeolocationDatabasePath(context.getDir("geolocation", Context.MODE_PRIVATE).getPath());

        // enable Web Storage: localStorage, sessionStorage
        webSettings.setDomStorageEnabled(true);

        // Added last, once the settings are in place, so the web view sits inside rootLayout's
        // main content frame.
        mainContent.addView(this);
    }

    class MyWebViewClient extends WebViewClient {
        final HTML5WebView webView;

        MyWebViewClient(HTML5WebView webView) {
            super();
            this.webView = webView;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i(logTag, "shouldOverrideUrlLoading: " + url);
            // Returning false lets the WebView load the URL itself instead of handing it to
            // another app.
            return false;
        }
    }

    public String orientationName(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getOrientation returns the display rotation; the default branch covers ROTATION_270 and
        // any other value.
        int rotation = windowManager.getDefaultDisplay().getOrientation();
        String landOrPort;
        switch (rotation) {
            case Surface.ROTATION_0:
                landOrPort = "portrait";
                break;
            case Surface.ROTATION_90:
                landOrPort = "landscape";
                break;
            case Surface.ROTATION_180:
                landOrPort = "reverse portrait";
                break;
            default:
                landOrPort = "reverse landscape";
        }
        return landOrPort;
    }
    
    public boolean hasCustomView() {
        return customView != null;
    }
    
    public void hideCustomView() {
    	// Delegates to the chrome client, which does nothing when no custom view is shown.
    	chromeClient.onHideCustomView();
    }
    
    public FrameLayout getLayout() {
    	return wrapperLayout;
    }

    private HTML5ChromeClient chromeClient;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While fullscreen video is shown, or when there is no history, back falls through to
            // the default handling.
            if (this.customView == null && this.canGoBack()){
                this.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
