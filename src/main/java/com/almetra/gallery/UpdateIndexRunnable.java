/*
 * Sets the detail page's counter and caption. With currentIndex 2 in a 10-photo album the counter
 * reads "3 / 10", and the caption is that photo's imageUrl, which loadAlbumItems fills from desc.
 */
package com.almetra.gallery;

class UpdateIndexRunnable implements Runnable {
 final GalleryDetailActivity activity;

 UpdateIndexRunnable(GalleryDetailActivity activity) {
  this.activity = activity;
 }

 @Override
 public void run() {
  this.activity.indexText.setText(this.activity.currentIndex + 1 + " / " + this.activity.album.getPhotoCount());
  this.activity.nameText.setText(this.activity.album.getPhoto(this.activity.currentIndex).getImageUrl());
 }
}
