/*
 * Keeps one CartAdapter row's holder, item and adapter for the callback object passed to
 * imageLoader.a. Only the method taking a Bitmap has a body: it hides the row's loading view and,
 * when AldanoApp.isDebugMode is set, calls sendImpression with the item id and the host's
 * applayoutId. The other methods are empty.
 */
package com.almetra.listview.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.b.a.b_2;
import com.b.a.b.f.a_2;
import com.almetra.m_commerce.CartItemModel;
import com.almetra.storage.AldanoApp;

class CartLoadListener implements a_2 {
    final CartViewHolder holder;
    final CartItemModel item;
    final CartAdapter adapter;

    CartLoadListener(CartAdapter ba, CartViewHolder holder, CartItemModel item) {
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
        if (AldanoApp.isDebugMode) {
            adapter.sendImpression(item.getItemId(), adapter.host.applayoutId);
        }
    }

    @Override
    public void b(String imageUri, View view) {
    }
}
