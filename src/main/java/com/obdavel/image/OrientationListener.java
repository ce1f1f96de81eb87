/*
 * Receives device orientation angles and only logs them: activity.isLandscape and isPortrait
 * classify the angle passed in, but each message prints the activity's stored orientation field
 * instead.
 */
package com.obdavel.image;

class OrientationListener
    extends
      android.view.OrientationEventListener
{
  final CameraActivity activity;

  OrientationListener (CameraActivity act, android.content.Context context)
  {
    super (context);
    activity = act;
  }

  @Override public void onOrientationChanged (int orientation)
  {
    if (activity.isLandscape (orientation))
    {
      android.util.Log.d (
          "CameraActivity",
          "onOrientationChanged ORIENTATION_LANDSCAPE : " + activity.orientation);
    }
    else if (activity.isPortrait (orientation))
    {
      android.util.Log.d ("CameraActivity",
          "onOrientationChanged ORIENTATION_PORTRAIT : " + activity.orientation);
    }
    else
    {
      android.util.Log.d ("CameraActivity",
          "onOrientationChanged : " + activity.orientation);
    }
  }
}
