/*
 * Opens PickGalleryImage on click, forwarding the activity's limitSelect as the LIMIT_SELECT extra
 * and starting it for a result under request code 10.
 */
package com.obdavel.image;

import android.content.Intent;
import android.view.View;

class GalleryClickListener implements android.view.View.OnClickListener
{
  final CameraActivity activity;

  GalleryClickListener (CameraActivity act)
  {
    activity = act;
  }

  @Override public void onClick (View v)
  {
    Intent i = new Intent (activity, PickGalleryImage.class);
    i.putExtra ("LIMIT_SELECT", activity.limitSelect);
    activity.startActivityForResult (i, 10);
  }
}
