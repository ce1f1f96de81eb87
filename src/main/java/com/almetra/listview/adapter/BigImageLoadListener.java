/*
 * Keeps one BigImageAdapter row's holder, item and adapter for the callback object passed to
 * imageLoader.a. Only the method taking a Bitmap has a body: it hides the row's loading view and,
 * when the item is not open and AldanoApp.isDebugMode is set, calls adapter.sendImpression with
 * the item's phone and memo. The other three methods are empty.
 */
package com.almetra.listview.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.b.a.b_2;
import com.b.a.b.f.a_2;
import com.almetra.listview.ListviewObject;
import com.almetra.storage.AldanoApp;

class BigImageLoadListener implements a_2 {
    final BigImageViewHolder holder;
    final ListviewObject item;
    final BigImageAdapter adapter;

    BigImageLoadListener(BigImageAdapter ba, BigImageViewHolder holder, ListviewObject item) {
        this.adapter = ba;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void a(String arg0, View arg1) {
    }

    @Override
    public void a(String arg0, View arg1, Bitmap arg2) {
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
    public void a(String arg0, View arg1, b_2 arg2) {

    }

    @Override
    public void b(String arg0, View arg1) {

    }
}
