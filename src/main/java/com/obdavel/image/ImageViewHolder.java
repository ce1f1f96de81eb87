/*
 * Caches a grid cell's three image views so recycled cells skip findViewById.
 */
package com.obdavel.image;

import android.widget.ImageView;

class ImageViewHolder
{
  ImageView thumbnail;
  ImageView checkIcon;
  ImageView selectBorder;
}
