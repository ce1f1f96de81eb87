/*
 * Empties the grid after a no-photo result by swapping in new empty id and item collections and
 * posting an adapter update. It then shows a toast, dismisses progress and calls
 * handleBackNoManage.
 */
package com.almetra.gallery;

import android.widget.Toast;

import java.util.Hashtable;
import java.util.Stack;

class NoPhotoRunnable implements Runnable {
	 final GalleryActivity gallery;

	 NoPhotoRunnable(GalleryActivity gallery) {
	  this.gallery = gallery;
	 }

	 @Override
	 public void run() {
	  this.gallery.itemIds = new Stack<String>();
	  this.gallery.listItems = new Hashtable<>();
	  this.gallery.updateAdapter();
	  Toast.makeText(this.gallery.getActivityContext(), "No photo in this album.", Toast.LENGTH_SHORT).show();
	  this.gallery.dismissProgress();
	  this.gallery.handleBackNoManage();
	 }
	}
