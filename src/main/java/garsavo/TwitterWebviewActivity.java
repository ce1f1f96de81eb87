/*
 * Shows the page given by the launching intent's URL extra in a WebView whose navigation is
 * watched by TwitterWebviewClient. The launching intent is kept as resultIntent so the client can
 * add oauth_verifier to it and return it as this activity's result. The client compares each URL
 * it sees with the url field.
 */
package garsavo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public class TwitterWebviewActivity extends Activity {

    String url;
    Intent resultIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_twitter_webview);
        this.resultIntent = getIntent();
        // The launching intent must carry extras with a String under URL; getExtras() returns null
        // for an intent with no extras, and a value of another type fails the cast.
        String startUrl = ((String) this.resultIntent.getExtras().get("URL"));
        WebView webView = (WebView) findViewById(ViewIds.webview_twitter);
        webView.setWebViewClient(new TwitterWebviewClient(this));
        webView.loadUrl(startUrl);
    }
}
