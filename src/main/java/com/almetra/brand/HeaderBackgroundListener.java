/*
 * Receives the result of the section background load started in initData. Only the callback that
 * gets a Bitmap acts: it wraps the bitmap in a BitmapDrawable and sets it as tabStrip's
 * background. The other three callbacks do nothing, so a failed load leaves the tab strip
 * unchanged.
 */
package com.almetra.brand;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.b.a.b.a.FailReason;
import com.b.a.b.f.ImageLoadingListener;

class HeaderBackgroundListener implements ImageLoadingListener {
    final BrandDetailActivity owner;
    
    HeaderBackgroundListener(final BrandDetailActivity owner) {
        this.owner = owner;
    }
    
    @Override
    public void a(final String arg0, final View arg1) {
    }
    
    @Override
    public void a(final String arg0, final View arg1, final Bitmap arg2) {
        final BitmapDrawable tabBg = new BitmapDrawable(arg2);
        owner.tabStrip.setBackgroundDrawable(tabBg);
    }
    
    @Override
    public void a(final String arg0, final View arg1, final FailReason arg2) {
    }
    
    @Override
    public void b(final String arg0, final View arg1) {
    }
}
