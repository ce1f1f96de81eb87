/*
 * Receives the raw picture data from takePicture and discards it, since the method body is empty.
 */
package com.obdavel.image;

import android.hardware.Camera;

class RawPictureCallback implements android.hardware.Camera.PictureCallback
{
  final CameraActivity activity;

  RawPictureCallback (CameraActivity act)
  {
    activity = act;
  }

  @Override public void onPictureTaken (byte[] data, Camera camera)
  {
  }
}
