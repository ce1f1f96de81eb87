/*
 * Hides the add-card page's progress view when the cover image load completes or fails, and also
 * when b is called, while a does nothing; MemberAddActivity attaches it only to the large cover
 * image load.
 */
package com.almetra.membercard;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.b.a.FailReason;
import com.b.a.b.f.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener {
    final MemberAddActivity activity;
    ImageLoadListener(final MemberAddActivity activity) { this.activity = activity; }
    public void a(String s, View view) {}
    public void onLoadingComplete(String s, View view, Bitmap bitmap) { activity.progressView.setVisibility(View.GONE); }
    public void onLoadingFailed(String s, View view, FailReason failReason) { activity.progressView.setVisibility(View.GONE); }
    public void b(String s, View view) { activity.progressView.setVisibility(View.GONE); }
}
