/*
 * Runnable for the right top-bar button. It calls handleBackStack, then opens the detail page for
 * this page's pageId with a null intent.
 */
package com.almetra.tron;

import android.content.Intent;

class OpenPageTask implements Runnable{

	final WebPageActivity activity;
	OpenPageTask(WebPageActivity parentActivity){
		this.activity = parentActivity;
	}

	@Override
	public void run() {
		activity.handleBackStack();
		activity.startDetailPage(activity.getPageSettings().pageId, (Intent) null);
	}
}
