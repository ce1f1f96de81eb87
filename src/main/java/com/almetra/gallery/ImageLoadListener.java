/*
 * Follows one grid cell's image load. The overloads taking a bitmap or a b_2 reason, and b, each
 * hide the cell's loading view. The b_2 overload also reloads the adapter's default image into the
 * cell and logs the reason, using the adapter's loader and options.
 */
package com.almetra.gallery;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.b.a.b.a.b_2;
import com.b.a.b.f.a_2;
import com.almetra.storage.AldanoApp;

class ImageLoadListener implements a_2 {
 final GalleryAdapter adapter;
 final ViewHolder holder;

 ImageLoadListener(GalleryAdapter adapter, ViewHolder holder) {
  this.adapter = adapter;
  this.holder = holder;
 }

 @Override
 public void a(String imageUri, View view) {
 }

 @Override
 public void a(String imageUri, View view, Bitmap bitmap) {
  this.holder.loadingView.setVisibility(View.GONE);
 }

 @Override
 public void a(String imageUri, View view, b_2 failReason) {
  this.holder.loadingView.setVisibility(View.GONE);
  if(this.adapter.getDefaultImage() != null) {
   String defaultImageUrl = AldanoApp.getResourceUrl(this.adapter.getDefaultImage());
   this.adapter.imageLoader8.a(defaultImageUrl, this.holder.image, this.adapter.imageOptions);
  }

  Log.d("GalleryAdapter", "onLoadingFailed : " + failReason.toString());
 }

 @Override
 public void b(String imageUri, View view) {
  this.holder.loadingView.setVisibility(View.GONE);
  Log.d("GalleryAdapter", "onLoadingCancelled : " + imageUri);
 }
}
