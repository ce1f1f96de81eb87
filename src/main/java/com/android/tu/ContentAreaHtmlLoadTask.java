/*
 * Loads ContentAreaActivity.contentText into contentWebView as UTF-8 HTML, with the
 * HtmlStyleProvider.buildStyle string appended after the text. The WebView cache is cleared first,
 * so cached resources from earlier content are not reused.
 */
package com.android.tu;

import com.android.tu.settings.TUApplication;
import com.android.tu.utilities.HtmlStyleProvider;

class ContentAreaHtmlLoadTask implements Runnable
{
    final ContentAreaActivity activity;

    ContentAreaHtmlLoadTask(ContentAreaActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void run()
    {
        String style = this.activity.contentText + HtmlStyleProvider.buildStyle(TUApplication.i);
        this.activity.contentWebView.clearCache(true);
        this.activity.contentWebView.loadDataWithBaseURL(null, style, "text/html", "utf-8", null);
    }
}
