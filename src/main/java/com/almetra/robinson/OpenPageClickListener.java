/*
 * On a tap, opens a detail page via startDetailPage, adding parent_navbar_bg when AldanoApp has a
 * setting for nextPageId.
 */
package com.almetra.robinson;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.almetra.storage.AldanoApp;

class OpenPageClickListener implements View.OnClickListener {

	final SignupImageActivity context;
	final String nextPageId;
	
	OpenPageClickListener(SignupImageActivity c, String nid) {
		context = c;
		nextPageId = nid;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		Log.d("page_id", nextPageId);
		if (AldanoApp.hasSetting(nextPageId)) {
			intent.putExtra("parent_navbar_bg", AldanoApp.getSetting(nextPageId));
		}
		// The page opened is the activity's own getPageSettings().pageId; nextPageId is used only
		// for the setting lookup.
		context.startDetailPage(context.getPageSettings().pageId, intent);
	}

}
