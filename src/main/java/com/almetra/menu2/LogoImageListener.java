/*
 * Image-loader callback for the menu logo: after the base a runs, a bitmap no wider than tall
 * makes it rewrite the fragment's logo view size in place.
 */
package com.almetra.menu2;

import android.graphics.Bitmap;
import android.view.View;

import com.almetra.storage.AldanoApp;

class LogoImageListener extends com.b.a.b.f.d_2 {

    final MenuSlideFragment fragment;

    LogoImageListener(MenuSlideFragment f) {
        fragment = f;
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {

        super.a(imageUri, view, loadedImage);

        loadedImage.getWidth();
        loadedImage.getHeight();

        if( loadedImage.getWidth() <= loadedImage.getHeight() ) { // portrait or square logo, resize it
            // Example: gridWidth 1000 gives a 500 by 200 pixel box, with fractions dropped by the
            // int casts.
            fragment.logoImage.getLayoutParams().width = (int) ( AldanoApp.gridWidth * 0.5);
            fragment.logoImage.getLayoutParams().height = (int) ( AldanoApp.gridWidth * 0.2);
        }

    }
}
