/*
 * Posted by onSuccess for error codes 2012 and 2013: it clears the stored user session, then calls
 * checkLoginRequired(false).
 */
package com.almetra.gallery;

import com.almetra.storage.UserPrefs;

class ReloadRunnable2 implements Runnable {
 final GalleryActivity gallery;

 ReloadRunnable2(GalleryActivity gallery) {
  this.gallery = gallery;
 }

 @Override
 public void run() {
  UserPrefs.clearUserSession();
  this.gallery.checkLoginRequired(false);
 }
}
