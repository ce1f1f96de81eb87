/*
 * Caches a gallery row's ImageView, stored as the row's tag.
 */
package com.almetra.adapter;

import android.widget.ImageView;

class GalleryViewHolder  {
	
	public ImageView imageView;	
}
