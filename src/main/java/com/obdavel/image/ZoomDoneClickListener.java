/*
 * Delegates a done-button click to ZoomImageSelectActivity.finishSelection, holding no state of
 * its own.
 */
package com.obdavel.image;

import android.view.View;

class ZoomDoneClickListener implements android.view.View.OnClickListener
{
  final ZoomImageSelectActivity activity;
  
  ZoomDoneClickListener (ZoomImageSelectActivity activity)
  {
    this.activity = activity;
  }
  
  @Override public void onClick (View v)
  {
    activity.finishSelection();
  }
}
