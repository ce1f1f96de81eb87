/*
 * Runs when the delete confirmation is accepted. It builds the delete URL from the item id and the
 * comment's phone field, which ParseCommentListRunnable fills with the comment id. It then shows a
 * progress dialog and starts a high priority load with the detail screen as callback.
 */
package com.almetra.detail;

import android.content.DialogInterface;
import android.os.Bundle;

import com.obdavel.loader.LoadRequest;
import com.obdavel.loader.Priority;

import app.resources.StringIds;
import urls.UrlCreator;

class DeleteCommentClickListener implements DialogInterface.OnClickListener {
	final DeleteCommentDialogRunnable owner;

	DeleteCommentClickListener(DeleteCommentDialogRunnable owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		String url = UrlCreator.buildCommentDeleteUrl(owner.fragment.itemId, owner.comment.getPhone());
		Bundle bundle = new Bundle();
		bundle.putBoolean("tag_remove_commnet", true);
		owner.fragment.showProgress(owner.fragment.getResources().getString(StringIds.app_name), "Waiting...");
		LoadRequest loadReq = owner.fragment.getLoaderConfig().load(url, bundle, Priority.HIGH,
				owner.fragment, false, null,
				false);
		// Adding the request to loaders keeps a reference to it on the detail screen alongside its
		// other requests.
		owner.fragment.loaders.add(loadReq);
	}
}
