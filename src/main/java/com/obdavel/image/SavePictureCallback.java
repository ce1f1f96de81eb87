/*
 * Saves the JPEG from takePicture under a timestamped name in the public Pictures directory,
 * writes the activity's orientation into its EXIF data, has the media scanner index it and
 * restarts the preview. On success the path is appended to activity.savedImagePaths and
 * refreshImages is called.
 */
package com.obdavel.image;

import android.hardware.Camera;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;

import java.io.IOException;

class SavePictureCallback implements android.hardware.Camera.PictureCallback
{
  final CameraActivity activity;

  SavePictureCallback (CameraActivity act)
  {
    activity = act;
  }

  @Override public void onPictureTaken (byte[] data, Camera camera)
  {
    // The name joins the padded date and time down to the millisecond. For example, 2024-03-05
    // at 9:05:07.123 gives "image_20240305090507123".
    String name = "image_"
        + new java.text.SimpleDateFormat ("yyyyMMddHHmmssSSS", java.util.Locale.US)
            .format (java.util.Calendar.getInstance().getTime());
    // The directory is not created here; if it is missing, opening the stream fails and the catch
    // below handles it.
    java.lang.String imageSavePath = android.os.Environment.getExternalStoragePublicDirectory (android.os.Environment.DIRECTORY_PICTURES)+
        java.io.File.separator+
          name + ".jpeg";
    // The file must be written and closed before ExifInterface opens it by path. A write failure
    // is logged, the preview is restarted, and the steps below are skipped.
    try
    {
      java.io.FileOutputStream fos = new java.io.FileOutputStream (
          new java.io.File (imageSavePath));
      try
      {
        fos.write (data);
        fos.flush();
      }
      finally
      {
        fos.close();
      }
    }
    catch (Exception e)
    {
      android.util.Log.e ("CameraActivity", e.getMessage());
      activity.camera.startPreview();
      return;
    }

    try
    {
      android.util.Log.d ("CameraActivity", "image path : " + imageSavePath);
      ExifInterface exif = new ExifInterface (imageSavePath);
      // activity.orientation is stored as its decimal string, so it must already be an EXIF
      // orientation code such as ExifInterface.ORIENTATION_ROTATE_90.
      exif.setAttribute (ExifInterface.TAG_ORIENTATION, "" + activity.orientation);
      exif.saveAttributes();
    }
    catch (IOException e)
    {
      android.util.Log.e ("CameraActivity", e.getLocalizedMessage());
      android.util.Log.e ("CameraActivity", e.getMessage());
    }

    // Reached even when the EXIF update failed, so the file is still scanned and recorded.
    MediaScannerConnection.scanFile (activity,
        new String[]
        { imageSavePath }, null, null);
    // The camera stops its preview after takePicture, so it must be restarted before the next
    // shot.
    activity.camera.startPreview();

    // These branches only log; a value outside the four codes logs nothing.
    if (activity.orientation == ExifInterface.ORIENTATION_ROTATE_180)
    {
      android.util.Log.d ("orientation", "currentOrientation ORIENTATION_ROTATE_180");
    }
    else if (activity.orientation == ExifInterface.ORIENTATION_NORMAL)
    {
      android.util.Log.d ("orientation", "currentOrientation ORIENTATION_NORMAL");
    }
    else if (activity.orientation == ExifInterface.ORIENTATION_ROTATE_270)
    {
      android.util.Log.d ("orientation", "currentOrientation ORIENTATION_ROTATE_270");
    }
    else if (activity.orientation == ExifInterface.ORIENTATION_ROTATE_90)
    {
      android.util.Log.d ("orientation", "currentOrientation ORIENTATION_ROTATE_90");
    }
    
    // Only files that were written get here, since a write failure returns early.
    activity.savedImagePaths.add (imageSavePath);
    activity.refreshImages();
  }
}
