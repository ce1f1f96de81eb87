/*
 * Re-enables the capture button when the camera reports that autofocus has finished, whether or
 * not focusing succeeded.
 */
package com.obdavel.image;

import android.hardware.Camera;

class AutoFocusCallbackImpl implements android.hardware.Camera.AutoFocusCallback
{
  final CameraActivity activity;

  AutoFocusCallbackImpl (CameraActivity act)
  {
    activity = act;
  }

  @Override public void onAutoFocus (boolean success, Camera camera)
  {
    activity.captureButton.setEnabled (true);
  }
}
