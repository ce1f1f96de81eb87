package com.android.tu;

import android.view.View;
import android.widget.Toast;

/**
 * Handles an empty result: closes the progress, hides the web view and shows a short toast.
 */
class TuPrivilegeContentEmptyResultTask implements Runnable
{
    final TuPrivilegeContentActivity activity;

    TuPrivilegeContentEmptyResultTask(TuPrivilegeContentActivity tupc)
    {
        super();
        activity = tupc;
    }

    public void run()
    {
        activity.dismissProgress();
        // GONE, not INVISIBLE, so the web view also frees its layout space.
        activity.contentWebView.setVisibility(View.GONE);
        Toast.makeText(activity.getActivityContext(), "no result be founded", Toast.LENGTH_SHORT).show();
    }
}
