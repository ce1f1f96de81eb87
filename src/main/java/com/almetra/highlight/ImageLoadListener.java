/*
 * Handles image-load callbacks for one row built by OrderItemAdapter. Only completion has a body:
 * it hides the row's loading view when there is one, and, for an item that is not open while
 * AldanoApp.isDebugMode is set, asks the adapter to send an impression with the item's phone and
 * memo.
 */
package com.almetra.highlight;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.b.a.FailReason;
import com.b.a.b.f.ImageLoadingListener;
import com.almetra.listview.ListviewObject;
import com.almetra.storage.AldanoApp;

class ImageLoadListener implements ImageLoadingListener {
    final OrderItemAdapter adapter;
    final ItemViewHolder holder;
    final ListviewObject item;
    ImageLoadListener(OrderItemAdapter adapter, ItemViewHolder holder, ListviewObject item){
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }
    @Override
    public void a(String s, View view) {
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        if(holder.loadingView != null)
            holder.loadingView.setVisibility(View.GONE);
        if(item.isOpen() == false && AldanoApp.isDebugMode)
            adapter.sendImpression(item.getPhone(), item.getMemo());
    }

    @Override
    public void b(String s, View view) {
    }
}
