/*
 * Takes a picture on click by passing the activity's shutter, raw and save callbacks to
 * Camera.takePicture; the third one receives the JPEG data, after the other two.
 */
package com.obdavel.image;

import android.view.View;

class CaptureClickListener implements android.view.View.OnClickListener
{
  final CameraActivity activity;

  CaptureClickListener (CameraActivity act)
  {
    activity = act;
  }

  @Override public void onClick (View v)
  {
    activity.camera.takePicture (activity.shutterCallback,
        activity.rawPictureCallback, activity.savePictureCallback);
  }
}
