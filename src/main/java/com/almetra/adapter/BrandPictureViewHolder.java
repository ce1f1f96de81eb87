/*
 * Caches a brand picture row's ImageView, stored as the row's tag.
 */
package com.almetra.adapter;

import android.widget.ImageView;

class BrandPictureViewHolder {

	public ImageView imageView;

}
