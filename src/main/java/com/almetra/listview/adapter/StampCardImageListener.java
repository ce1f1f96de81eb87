/*
 * Image-request callback for stamp card rows. Of its four callbacks only the Bitmap one acts. It
 * sends an impression through the adapter for an item that is not open while AldanoApp.isDebugMode
 * is true, keyed by phone with the memo as value.
 */
package com.almetra.listview.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.almetra.listview.ListviewObject;
import com.almetra.storage.AldanoApp;

import com.b.a.b.f.a_2;
import com.b.a.b.a.b_2;

class StampCardImageListener implements a_2 {

    final StampCardAdapter adapter;
    final ListviewObject item;

    StampCardImageListener(StampCardAdapter adapter, ListviewObject item) {
	this.adapter = adapter;
	this.item = item;
    }

    @Override
    public void a(String imageUri, View view) {
    }

    @Override
    public void a(String imageUri, View view, b_2 failReason) {
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
	if (!this.item.isOpen() && AldanoApp.isDebugMode)
	    adapter.sendImpression(this.item.getPhone(), this.item.getMemo());
    }

    @Override
    public void b(String imageUri, View view) {
    }

}
