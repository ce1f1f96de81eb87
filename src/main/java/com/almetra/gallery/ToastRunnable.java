/*
 * Shows a short toast with the given message. onSuccess posts it with the reply's error_msg for
 * any error code other than 0, 2012 and 2013.
 */
package com.almetra.gallery;

import android.widget.Toast;

class ToastRunnable implements Runnable {
 final GalleryActivity gallery;
 final String message;

 ToastRunnable(GalleryActivity gallery, String message) {
  this.gallery = gallery;
  this.message = message;
 }

 @Override
 public void run() {
  Toast.makeText(this.gallery.getActivityContext(), this.message, Toast.LENGTH_SHORT).show();
 }
}
