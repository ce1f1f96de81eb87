/*
 * Starts autofocus on click, disabling the capture button first and handing the activity's
 * autoFocusCallback to the camera to receive the result.
 */
package com.obdavel.image;

import android.view.View;

class AutoFocusClickListener implements android.view.View.OnClickListener
{
  final CameraActivity activity;
  
  AutoFocusClickListener (CameraActivity act)
  {
    activity = act;
  }
  
  @Override public void onClick (View v)
  {
    activity.captureButton.setEnabled (false);
    activity.camera.autoFocus (activity.autoFocusCallback);
  }
}
