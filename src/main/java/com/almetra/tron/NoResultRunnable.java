/*
 * Posted to the main thread by WebPageActivity2.onSuccess when the returned link is blank. It
 * hides the web view if one exists and shows a short toast.
 */
package com.almetra.tron;

import android.view.View;
import android.widget.Toast;

class NoResultRunnable implements Runnable{
	final WebPageActivity2 activity;
	NoResultRunnable(WebPageActivity2 activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		if(activity.webView != null){
			activity.webView.setVisibility(View.GONE);
		}
		Toast.makeText(activity.getActivityContext(), "no result be founded", Toast.LENGTH_SHORT).show();
	}
}
