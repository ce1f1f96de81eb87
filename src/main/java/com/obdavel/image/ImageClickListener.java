/*
 * Forwards a thumbnail click to the adapter's selection listener as an item click at the stored
 * position, doing nothing when no listener is set.
 */
package com.obdavel.image;

import android.view.View;

class ImageClickListener implements android.view.View.OnClickListener
{
  final ImageGridAdapter adapter;
  final int position;
  
  ImageClickListener (ImageGridAdapter adapter, int pos)
  {
    this.adapter = adapter;
    this.position = pos;
  }
  
  @Override public void onClick (View v)
  {
    if (adapter.listener != null)
    {
      adapter.listener.onItemClick (position);
    }
  }
}
