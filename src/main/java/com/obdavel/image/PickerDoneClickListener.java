/*
 * Delegates a done-button click to the picker activity's returnSelectedImages method.
 */
package com.obdavel.image;

import android.view.View;

class PickerDoneClickListener implements android.view.View.OnClickListener
{
  final PickGalleryImage activity;
  
  PickerDoneClickListener (PickGalleryImage activity)
  {
    this.activity = activity;
  }
  
  @Override public void onClick (View v)
  {
    activity.returnSelectedImages();
  }
}
