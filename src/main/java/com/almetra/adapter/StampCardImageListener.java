/*
 * Records impressions for StampCardListAdapter rows, one listener per image request, tied to the
 * row's key. Its a(String, View, Bitmap) override hides the loading view. For items that are not
 * open, it tracks an ImpressionEvent built from the item's getMemo() value. The adapter's
 * impressionCounts marks the first event per key; after that, events are tracked only while
 * impressionEnabled is set. The other overrides are empty.
 */
package com.almetra.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.b.a.b_2;
import com.b.a.b.f.a_2;
import com.almetra.listview.ListviewObject;

import app.itemloader.EventType;
import app.itemloader.ImpressionEvent;

import com.almetra.storage.AldanoApp;

class StampCardImageListener implements a_2{
	final StampCardViewHolder holder;
	final StampCardListAdapter adapter;
	final String key;
	StampCardImageListener( StampCardListAdapter adapter, StampCardViewHolder holder, String key ){
		this.adapter=adapter;
		this.holder=holder;
		this.key=key;
	}
	@Override
	public void b(String imgUri, View view) {
		
	}

	@Override
	public void a(String imgUri, View view, b_2 failReason) {
		
	}

	@Override
	public void a(String imgUri, View view, Bitmap bgMap) {
		if (holder.loadingView != null)
			holder.loadingView.setVisibility(View.GONE);
		// The object is looked up when the callback runs, so a setData call in between changes
		// which object is read. A missing entry skips tracking.
		ListviewObject listObject=adapter.listObjects.get(key);
		if(listObject!=null){
			if (!listObject.isOpen()) {
				if (adapter.impressionCounts.get(key) == null) {
					adapter.impressionCounts.put(key, 1);
					AldanoApp.dataManager.track(new ImpressionEvent(key, listObject.getMemo()), EventType.IMPRESSION);
				} else if(adapter.impressionEnabled){
					AldanoApp.dataManager.track(new ImpressionEvent(key, listObject.getMemo()), EventType.IMPRESSION);
				}
			}
		}
	}

	@Override
	public void a(String imgUri, View view) {
		
	}

}
