/*
 * Hides the YouTube activity's web view if one exists and shows a short "no result" toast; the
 * activity posts it when a changed link is blank.
 */
package com.almetra.youtube;

import android.view.View;
import android.widget.Toast;

class NoResultRunnable implements Runnable {
	final YoutubeActivity owner;

	NoResultRunnable(YoutubeActivity owner) {
		super();
		this.owner = owner;
	}

	public void run() {
		if (owner.webView != null)
			owner.webView.setVisibility(View.GONE);
		Toast.makeText(owner.getActivityContext(),
				"no result be founded", Toast.LENGTH_SHORT).show();
	}

}
