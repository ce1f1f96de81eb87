/*
 * Callback that setLogoFromKey passes to imageLoader.a. When its a method receives a bitmap, it
 * sizes the logo to logoSize height, hides the title, shows the logo, then defers to super.
 */
package com.almetra.base;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.b.f.d_2;

class TopLogoLoadListener extends d_2 {
    final TopNavigationBase topBar;

    TopLogoLoadListener(TopNavigationBase base) {
        topBar = base;
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        topBar.setScaledImage(topBar.logoView, loadedImage, true);
        topBar.titleView.setVisibility(View.GONE);
        topBar.logoView.setVisibility(View.VISIBLE);
        super.a(imageUri, view, loadedImage);
    }
}
