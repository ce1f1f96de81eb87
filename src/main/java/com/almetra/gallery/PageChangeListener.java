/*
 * Keeps the detail pager's counter current. Every scroll callback writes the page position into
 * currentIndex and posts UpdateIndexRunnable; page selection and state changes are ignored.
 */
package com.almetra.gallery;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
 final GalleryDetailActivity activity;

 PageChangeListener(GalleryDetailActivity activity) {
  this.activity = activity;
 }

 @Override
 public void onPageSelected(int position) {
 }

 @Override
 public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  // During a drag this is the page at the left edge, so the counter changes as scrolling proceeds.
  this.activity.currentIndex = position;
  this.activity.updateIndexText();
 }

 @Override
 public void onPageScrollStateChanged(int state) {
 }
}
