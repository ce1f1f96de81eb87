/*
 * Hides a grid cell's loading view when an image load ends, whether it completes, fails or b is
 * called; a does nothing.
 */
package com.almetra.highlight;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.b.a.b.f.ImageLoadingListener;

/**
 * Hides the loading view of a cell once its image load ends.
 */
class ImageLoadHideListener implements ImageLoadingListener {

    final DefaultGridAdapter outer;
    final View view;

    ImageLoadHideListener(DefaultGridAdapter adapter, View v) {
        outer = adapter;
        view = v;
    }

    @Override
    public void b(String imageUri, View view) {
        // this.view is the loading view given at construction, while the view parameter is the
        // image view the loader displayed into, so the field must be qualified.
        this.view.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        this.view.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        this.view.setVisibility(View.GONE);
    }

    @Override
    public void a(String imageUri, View view) {

    }

}
