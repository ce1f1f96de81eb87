/*
 * Passed with a row's icon request by ListviewAdapter.getView, it keeps that row's adapter,
 * holder, item and key. Each implemented callback hides the row's loading view. Only the overload
 * that receives a Bitmap also tracks impressions.
 */
package com.almetra.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.b.a.b_2;
import com.b.a.b.f.a_2;
import com.almetra.listview.ListviewObject;
import com.almetra.storage.AldanoApp;
import app.itemloader.EventType;
import app.itemloader.ImpressionEvent;

class ListviewImageListener implements a_2 {
  final ListviewAdapter adapter;
  final ListviewViewHolder holder;
  final ListviewObject item;
  final String  key;
  
  ListviewImageListener(ListviewAdapter adapter, ListviewViewHolder holder, ListviewObject item, String key) {
  	this.adapter = adapter;
    this.holder = holder;
    this.item = item;
    this.key = key;
  }
  
  @Override
	public void a(String imageUri, View view) { }
	
	@Override
	public void  a(String imageUri, View view, Bitmap loadedImage) {
  	holder.loadingView.setVisibility(View.GONE);
 
    // Open items are never tracked. For other items, the first Bitmap for a key is tracked and
    // marks the key; later ones are tracked only while adapter.impressionEnabled is true.
    if (item != null && !item.isOpen()) {
      if (adapter.impressionCounts.get(key) == null) {
        adapter.impressionCounts.put(key, 1);
        AldanoApp.dataManager.track(new ImpressionEvent(key, item.getMemo()), EventType.IMPRESSION); 
      } else if (adapter.impressionEnabled) {
        AldanoApp.dataManager.track(new ImpressionEvent(key, item.getMemo()), EventType.IMPRESSION); 
      }
    }
	}

	@Override
	public void a(String imageUri, View view, b_2 failReason) { 
  	holder.loadingView.setVisibility(View.GONE);
	}
	
	@Override
	public void b(String imageUri, View view) {
  	holder.loadingView.setVisibility(View.GONE);
}
}
