/*
 * Callback attached to each product grid image request, carrying the cell's holder and item. Three
 * of its callbacks are empty. The Bitmap one hides the loading view when present, then reports an
 * impression through the adapter for an item that is not open, but only while
 * AldanoApp.isDebugMode is true.
 */
package com.almetra.listview.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.almetra.listview.ListviewObject;
import com.almetra.storage.AldanoApp;

import com.b.a.b.f.a_2;
import com.b.a.b.a.b_2;

class GridProductImageListener implements a_2 {

    final GridProductAdapter adapter;
    final GridProductViewHolder holder;
    final ListviewObject item;

    GridProductImageListener(GridProductAdapter adapter, GridProductViewHolder holder,
	    ListviewObject item) {
	this.adapter = adapter;
	this.holder = holder;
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
	if (this.holder.loadingView != null) {
	    this.holder.loadingView.setVisibility(View.GONE);
	}
	if (!this.item.isOpen() && AldanoApp.isDebugMode)
	    adapter.sendImpression(this.item.getPhone(), this.item.getMemo());
    }

    @Override
    public void b(String imageUri, View view) {
    }

}
