package com.almetra.gallery;

import android.support.v4.view.dh;

/**
 * Each scroll callback with a position and offset sets currentIndex and refreshes the index text.
 */
class PageChangeListener implements dh {
 final GalleryDetailActivity activity;

 PageChangeListener(GalleryDetailActivity activity) {
  this.activity = activity;
 }

 @Override
 public void a(int position) {
 }

 @Override
 public void a(int position, float positionOffset, int positionOffsetPixels) {
  this.activity.currentIndex = position;
  this.activity.updateIndexText();
 }

 @Override
 public void b(int state) {
 }
}
