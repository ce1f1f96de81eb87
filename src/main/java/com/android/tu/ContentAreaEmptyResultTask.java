/*
 * Handles an empty result in ContentAreaActivity. It dismisses the progress indicator, removes
 * contentWebView from the layout with GONE, and shows a short toast.
 */
package com.android.tu;

import android.view.View;
import android.widget.Toast;

class ContentAreaEmptyResultTask implements Runnable
{
    final ContentAreaActivity activity;

    ContentAreaEmptyResultTask(ContentAreaActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void run()
    {
        this.activity.dismissProgress();
        this.activity.contentWebView.setVisibility(View.GONE);
        Toast.makeText(this.activity.getActivityContext(), "no result be founded", Toast.LENGTH_SHORT).show();
    }
}
