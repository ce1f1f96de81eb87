/*
 * Callbacks the image grid fires after a check-icon click and a thumbnail click.
 */
package com.obdavel.image;

public interface ImageSelectionListener
{
  void onSelectionChanged();
  void onItemClick (int position);
}
