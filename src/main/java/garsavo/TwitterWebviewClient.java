/*
 * Intercepts WebView navigation for TwitterWebviewActivity: when a URL contains the activity's
 * url, it puts that URL's oauth_verifier query parameter on the activity's result intent, sets
 * RESULT_OK and finishes; any other URL loads normally.
 */
package garsavo;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class TwitterWebviewClient extends WebViewClient {

    final TwitterWebviewActivity activity;

    TwitterWebviewClient(TwitterWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean handled = false;
        String verifier;
        // Uses contains rather than equality, so the URL still matches when a query string such as
        // the verifier is appended.
        if (url.contains(activity.url)) {
            handled = true;
            // getQueryParameter returns null when the parameter is absent, and that null is still
            // put on the result intent.
            verifier = Uri.parse(url).getQueryParameter("oauth_verifier");
            activity.resultIntent.putExtra("oauth_verifier", verifier);
            activity.setResult(-1, activity.resultIntent);
            activity.finish();
        }
        // Returning true stops the WebView from loading the matched URL itself; false lets it load
        // as usual.
        return handled;
    }
}
