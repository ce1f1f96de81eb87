/*
 * Callback that setRightImageFromKey passes to imageLoader.a. When its a method receives a bitmap,
 * it sizes rightButton to buttonSize height, shows it, attaches navClickListener, then defers to
 * super.
 */
package com.almetra.base;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.b.f.d_2;

class TopRightLoadListener extends d_2 {
    final TopNavigationBase topBar;

    TopRightLoadListener(TopNavigationBase base) {
        topBar = base;
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        topBar.setScaledImage(topBar.rightButton, loadedImage, false);
        topBar.rightButton.setVisibility(View.VISIBLE);
        topBar.rightButton.setOnClickListener(topBar.navClickListener);
        super.a(imageUri, view, loadedImage);
    }
}
