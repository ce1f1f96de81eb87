/*
 * Posted by WebBaseActivity.showNoResult: dismisses the progress indicator, hides the web view and
 * shows a short toast on the activity's context.
 */
package com.almetra.webview;

import android.view.View;
import android.widget.Toast;

class NoResultRunnable implements Runnable {
	final WebBaseActivity activity;

	NoResultRunnable(WebBaseActivity a) {
		activity = a;
	}

	@Override
	public void run() {
		activity.dismissProgress();
		activity.webView.setVisibility(View.GONE);
		
		Toast.makeText(activity.getActivityContext(), "no result be founded",
				Toast.LENGTH_SHORT).show();

	}

}
