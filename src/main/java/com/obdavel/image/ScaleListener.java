/*
 * Applies pinch zoom to a TouchImageView, keeping the accumulated saveScale within minScale and
 * maxScale.
 */
package com.obdavel.image;

import android.view.ScaleGestureDetector;

class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
{
  final TouchImageView imageView;

  ScaleListener (TouchImageView view)
  {
    imageView = view;
  }

  @Override public boolean onScaleBegin (ScaleGestureDetector detector)
  {
    // zoom mode
    imageView.touchMode = 2;
    return true;
  }

  @Override public boolean onScale (ScaleGestureDetector detector)
  {
    float mScaleFactor = detector.getScaleFactor();
    float origScale = imageView.saveScale;
    imageView.saveScale *= mScaleFactor;
    // Clamping recomputes the factor so the matrix moves only to the limit: at saveScale 2 with
    // maxScale 3, a factor of 2 gives 4, clamped to 3, so the matrix scales by 1.5.
    if (imageView.saveScale > imageView.maxScale)
    {
      imageView.saveScale = imageView.maxScale;
      mScaleFactor = imageView.maxScale / origScale;
    }
    else if (imageView.saveScale < imageView.minScale)
    {
      imageView.saveScale = imageView.minScale;
      mScaleFactor = imageView.minScale / origScale;
    }

    // While the scaled image fits the view in either dimension it zooms about the view centre,
    // otherwise about the pinch focus.
    if (imageView.imageWidth * imageView.saveScale <= imageView.viewWidth
        || imageView.imageHeight * imageView.saveScale <= imageView.viewHeight)
      imageView.matrix.postScale (mScaleFactor, mScaleFactor, imageView.viewWidth / 2,
          imageView.viewHeight / 2);
    else
      imageView.matrix.postScale (mScaleFactor, mScaleFactor,
          detector.getFocusX(), detector.getFocusY());

    imageView.fixImageBounds();

    return true;
  }
}
