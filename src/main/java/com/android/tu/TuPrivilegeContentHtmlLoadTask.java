/*
 * Wraps TuPrivilegeContentActivity.selectedContent in a minimal HTML page with a device-width
 * viewport and appends the HtmlStyleProvider.buildStyle string after the closing html tag. The
 * result is loaded into contentWebView as UTF-8 once the cache has been cleared.
 */
package com.android.tu;

import com.android.tu.settings.TUApplication;
import com.android.tu.utilities.HtmlStyleProvider;

class TuPrivilegeContentHtmlLoadTask implements Runnable
{
    final TuPrivilegeContentActivity activity;

    TuPrivilegeContentHtmlLoadTask(TuPrivilegeContentActivity tupc)
    {
        super();
        activity = tupc;
    }

    public void run()
    {
        String style = (new StringBuilder("<!doctype html><meta name='viewport' content='width=device-width'><html><head></head><body>")).append(activity.selectedContent).append("</body></html>").append(HtmlStyleProvider.buildStyle(TUApplication.i)).toString();
        activity.contentWebView.clearCache(true);
        activity.contentWebView.loadDataWithBaseURL(null, style, "text/html", "utf-8", null);
    }
}
