package com.almetra.gallery;

import android.view.Gravity;

/**
 * Runs on the main thread after updateAdapter posts it. The first run sets up the grid and creates
 * the adapter over the activity's current ids and items; later runs hand over the new collections
 * and notify. Each run then restores the scroll position and clears loadingEnabled.
 */
class AdapterUpdateRunnable implements Runnable {
 final GalleryActivity gallery;

 AdapterUpdateRunnable(GalleryActivity gallery) {
  this.gallery = gallery;
 }

 @Override
 public void run() {
  this.gallery.dismissProgress();
  // Columns and gravity are set only when the adapter is created.
  if(this.gallery.adapter == null) {
   this.gallery.getGridView().setNumColumns(this.gallery.columnCount);
   this.gallery.getGridView().setGravity(Gravity.CENTER);
   this.gallery.adapter = new GalleryAdapter(this.gallery.getActivityContext(), this.gallery.itemIds,
     this.gallery.listItems, this.gallery.itemLayoutStyle, this.gallery.themeIntent,
     this.gallery.getPageSettings(), this.gallery.columnCount);
   this.gallery.getListView().setAdapter(this.gallery.adapter);
  } else {
   this.gallery.adapter.updateData(this.gallery.itemIds, this.gallery.listItems);
   this.gallery.adapter.notifyDataSetChanged();
  }

  this.gallery.restoreScrollPosition();
  // Once cleared, onResume skips the cached load and only requests the list.
  this.gallery.loadingEnabled = false;
 }
}
