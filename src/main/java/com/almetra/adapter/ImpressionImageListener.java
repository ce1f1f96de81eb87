/*
 * Hides a row's loading view and records impressions for one key, as the listener that
 * ListObjectAdapter.getView passes to imageLoader.a with that key. Only the a(String, View,
 * Bitmap) override acts. It looks the key up in the adapter's listObjects and, for items that are
 * not open, tracks an ImpressionEvent through AldanoApp.dataManager. The adapter's
 * impressionCounts table, shared by all its listeners, marks a key's first event. The other
 * overrides do nothing.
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

class ImpressionImageListener implements a_2 {

	final ItemViewHolder holder;
	final ListObjectAdapter adapter;
	final String key;
	ImpressionImageListener( ListObjectAdapter adapter, ItemViewHolder holder, String key ) {
		this.adapter = adapter;
		this.holder = holder;
		this.key = key;
	}

	@Override
	public void a(String imgUri, View view, b_2 failReason) {
	}

	@Override
	public void a(String imgUri, View view, Bitmap bgMap) {
		if (holder.loadingView != null)
			holder.loadingView.setVisibility(View.GONE);
		ListviewObject listObject = adapter.listObjects.get(key);
		if(listObject!=null){
			if (!listObject.isOpen()) {
				// The first callback for a key stores 1 and tracks. Later callbacks track only
				// while impressionEnabled is set, and the stored 1 is never incremented.
				if (adapter.impressionCounts.get(key) == null) {
					adapter.impressionCounts.put(key, 1);
					AldanoApp.dataManager.track(new ImpressionEvent(key, adapter.screenConfig.applayoutId), EventType.IMPRESSION);
				} else if(adapter.impressionEnabled) {
					AldanoApp.dataManager.track(new ImpressionEvent(key, adapter.screenConfig.applayoutId), EventType.IMPRESSION);
				}
			}
		}
	}

	
	@Override
	public void b(String imgUri, View view) {
	}
	
	@Override
	public void a(String imgUri, View view) {
	}
	
	
}
