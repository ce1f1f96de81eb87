/*
 * Keeps one DefaultAdapter row's holder, item and adapter for the callback object passed to
 * imageLoader.a. Only the method taking a Bitmap has a body: it hides the loading view and, for an
 * item that is not open while AldanoApp.isDebugMode is set, calls adapter.sendImpression with the
 * item's phone and memo. The remaining methods are empty.
 */
package com.almetra.listview.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.b.a.b_2;
import com.b.a.b.f.a_2;
import com.almetra.listview.ListviewObject;
import com.almetra.storage.AldanoApp;

class DefaultLoadListener implements a_2 {
    final DefaultViewHolder holder;
    final ListviewObject item;
    final DefaultAdapter adapter;

    DefaultLoadListener(DefaultAdapter ba, DefaultViewHolder holder, ListviewObject item) {
        this.adapter = ba;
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
        if (!this.item.isOpen()) {
            if (AldanoApp.isDebugMode) {
                adapter.sendImpression(item.getPhone(), item.getMemo());
            }
        }
    }

    @Override
    public void b(String imageUri, View view) {
    }
}
