/*
 * Runs a camera screen that collects image paths for its caller. onCreate opens the camera, wires
 * the preview surface and the capture, focus and gallery buttons to helper listeners that each
 * receive this activity, and starts an orientation listener; onDestroy undoes these.
 * savedImagePaths gathers the results and refreshImages publishes them as the activity result. A
 * gallery answer returned under request code 10 is appended before the screen closes.
 */
package com.obdavel.image;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Camera screen: preview (rotated 90 degrees), autofocus, capture to a JPEG in Pictures, and a
 * gallery button that opens PickGalleryImage. The paths taken or picked are returned as
 * IMAGE_PATHS (extra LIMIT_SELECT caps the picker's selection, -1 = no limit).
 */
public class CameraActivity extends Activity
{
  View captureButton;
  Camera camera;
  SurfaceHolder surfaceHolder;
  boolean previewReady = false;
  int orientation = ExifInterface.ORIENTATION_ROTATE_90;
  int limitSelect = -1;
  ArrayList<String> savedImagePaths = new ArrayList<String>();

  Camera.AutoFocusCallback autoFocusCallback = new AutoFocusCallbackImpl (this);
  Camera.ShutterCallback shutterCallback = new ShutterCallbackImpl (this);
  Camera.PictureCallback rawPictureCallback = new RawPictureCallback (this);
  Camera.PictureCallback savePictureCallback = new SavePictureCallback (this);

  private OrientationListener orientationListener;

  @Override protected void onCreate (Bundle savedInstanceState)
  {
    super.onCreate (savedInstanceState);
    setContentView (LayoutIds.camera_activity_layout);
    limitSelect = getIntent().getIntExtra ("LIMIT_SELECT", -1);

    camera = Camera.open();
    SurfaceView preview = (SurfaceView) findViewById (ViewIds.camerapreview);
    surfaceHolder = preview.getHolder();
    surfaceHolder.addCallback (new PreviewSurfaceCallback (this));

    captureButton = findViewById (ViewIds.bt_capture);
    captureButton.setOnClickListener (new CaptureClickListener (this));
    findViewById (ViewIds.auto_focus).setOnClickListener (new AutoFocusClickListener (this));
    findViewById (ViewIds.gallery_btn).setOnClickListener (new GalleryClickListener (this));

    orientationListener = new OrientationListener (this, this);
    orientationListener.enable();
  }

  @Override protected void onDestroy ()
  {
    orientationListener.disable();
    // Stopping the preview before release, then clearing the field, leaves no released Camera
    // reachable through this activity.
    if (camera != null)
    {
      camera.stopPreview();
      camera.release();
      camera = null;
    }
    super.onDestroy();
  }

  /** The largest supported preview size that fits in width x height. */
  Camera.Size getBestPreviewSize (int width, int height, Camera.Parameters parameters)
  {
    Camera.Size result = null;
    List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
    if (sizes == null)
      return null;
    // Compares sizes by area. For a 1280x800 limit, 1280x720 (921600) beats 1024x768 (786432).
    // Equal areas keep the earlier size, and null comes back when nothing fits.
    for (Camera.Size size : sizes)
    {
      if (size.width <= width && size.height <= height)
      {
        if (result == null || size.width * size.height > result.width * result.height)
          result = size;
      }
    }
    return result;
  }

  boolean isLandscape (int angle)
  {
    // Splits the circle into 90-degree sectors centred on 0, 90, 180 and 270, so 100 is landscape
    // and 200 is portrait. A negative angle satisfies neither this nor isPortrait.
    return (angle >= 45 && angle < 135) || (angle >= 225 && angle < 315);
  }

  boolean isPortrait (int angle)
  {
    return (angle >= 0 && angle < 45) || angle >= 315 || (angle >= 135 && angle < 225);
  }

  /** Hands the images taken so far back to the caller. */
  void refreshImages ()
  {
    Intent data = new Intent();
    data.putStringArrayListExtra ("IMAGE_PATHS", savedImagePaths);
    setResult (RESULT_OK, data);
  }

  @Override protected void onActivityResult (int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult (requestCode, resultCode, data);
    // Only a successful return under request code 10 that carries data is taken; any other result
    // leaves the camera screen open.
    if (requestCode == 10 && resultCode == RESULT_OK && data != null)
    {
      savedImagePaths.addAll (data.getStringArrayListExtra ("IMAGE_PATHS"));
      // Picked paths go after any already held in savedImagePaths, so the caller receives both in
      // that order.
      refreshImages();
      finish();
    }
  }
}
