package com.almetra.gallery;

import android.widget.Toast;

/**
 * Background body for load(). requestItemList only queues the request; the reply comes through
 * onSuccess.
 */
class LoadPhotosRunnable implements Runnable {
 final GalleryActivity gallery;

 LoadPhotosRunnable(GalleryActivity gallery) {
  this.gallery = gallery;
 }

 @Override
 public void run() {
  try {
   this.gallery.requestItemList();
  } catch (Exception e) {
   Toast.makeText(this.gallery.getActivityContext(), "GalleryActivity error onCreate function", Toast.LENGTH_SHORT).show();
  }

 }
}
