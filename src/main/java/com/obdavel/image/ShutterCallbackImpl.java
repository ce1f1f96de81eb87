/*
 * Shutter callback passed to takePicture; it does nothing when the shutter fires.
 */
package com.obdavel.image;

class ShutterCallbackImpl implements android.hardware.Camera.ShutterCallback
{
  final CameraActivity activity;
  
  ShutterCallbackImpl (CameraActivity act)
  {
    activity = act;
  }
  
  @Override public void onShutter ()
  {
    
  }
}
