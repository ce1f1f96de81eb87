/*
 * Ties the camera preview to the activity's surface. On creation the preview display is attached
 * and rotated by 90 degrees; on each size change the best supported preview size is applied, the
 * preview started and previewReady set. Destruction is ignored.
 */
package com.obdavel.image;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

class PreviewSurfaceCallback implements android.view.SurfaceHolder.Callback
{
  final CameraActivity activity;

  PreviewSurfaceCallback (CameraActivity act)
  {
    activity = act;
  }

  @Override public void surfaceChanged (SurfaceHolder holder, int format,
      int width, int height)
  {
    Camera.Parameters parameters = activity.camera.getParameters();
    Camera.Size size = activity.getBestPreviewSize (width, height,
        parameters);
    // If getBestPreviewSize finds no size, the preview is not started and previewReady keeps its
    // old value.
    if (size != null)
    {
      parameters.setPreviewSize (size.width, size.height);

      activity.camera.setParameters (parameters);

      activity.camera.startPreview();
      activity.previewReady = true;
      android.util.Log.d ("CameraActivity", "Best Size:\n" + java.lang.String.valueOf (size.width)
          + " : " + java.lang.String.valueOf (size.height));
    }
  }

  @Override public void surfaceCreated (SurfaceHolder holder)
  {
    try
    {
      // Uses the activity's surfaceHolder field, not the holder argument.
      activity.camera.setPreviewDisplay (activity.surfaceHolder);

      // setDisplayOrientation is looked up by reflection, so a Camera class without it only prints
      // a NoSuchMethodException.
      java.lang.reflect.Method rotateMethod = android.hardware.Camera.class.getMethod (
          "setDisplayOrientation", new Class[]
          { int.class });
      rotateMethod.invoke (activity.camera, new Object[]
      { 90 });
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    catch (NoSuchMethodException e)
    {
      e.printStackTrace();
    }
    catch (IllegalArgumentException e)
    {
      e.printStackTrace();
    }
    catch (IllegalAccessException e)
    {
      e.printStackTrace();
    }
    catch (java.lang.reflect.InvocationTargetException e)
    {
      e.printStackTrace();
    }
  }

  @Override public void surfaceDestroyed (SurfaceHolder holder)
  {
  }
}
