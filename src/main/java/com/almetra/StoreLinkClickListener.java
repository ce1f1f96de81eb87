package com.almetra;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * A tap on the store update notice opens the download link in the store.
 */
class StoreLinkClickListener implements View.OnClickListener {
	final LoaderActivity activity;

	StoreLinkClickListener(LoaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.downloadUrl)));
	}
}
