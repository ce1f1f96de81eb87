/*
 * Handles touches on a TouchImageView: each event goes to the scale detector first, then
 * single-finger moves pan the view's matrix and a short tap becomes a click. It shares touchMode,
 * lastPoint, startPoint and matrix with the view and with ScaleListener.
 */
package com.obdavel.image;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class TouchImageListener implements android.view.View.OnTouchListener
{
  final TouchImageView imageView;
  
  TouchImageListener (TouchImageView view)
  {
    imageView = view;
  }
  
  @Override public boolean onTouch (View v, MotionEvent event)
  {
    // Feeding the detector first lets ScaleListener set touchMode to 2 before the switch, so moves
    // during a pinch are not panned.
    imageView.scaleDetector.onTouchEvent (event);

    // current PointF
    PointF curr = new PointF (event.getX(), event.getY());

    // touch modes: 0 = none, 1 = drag
    switch (event.getAction())
    {
    case MotionEvent.ACTION_DOWN:
    {
      imageView.lastPoint.set (curr);
      imageView.startPoint.set (imageView.lastPoint);
      imageView.touchMode = 1;
      break;
    }

    case MotionEvent.ACTION_MOVE:
    {
      if (imageView.touchMode == 1)
      {
        float deltaX = curr.x - imageView.lastPoint.x;
        float deltaY = curr.y - imageView.lastPoint.y;
        // Each axis's delta is adjusted by getFixedTranslation against the view size and the image
        // size times saveScale before the matrix moves.
        float fixTransX = imageView.getFixedTranslation (deltaX,
            imageView.viewWidth, imageView.imageWidth
                * imageView.saveScale);
        float fixTransY = imageView.getFixedTranslation (deltaY,
            imageView.viewHeight, imageView.imageHeight
                * imageView.saveScale);
        imageView.matrix.postTranslate(fixTransX, fixTransY);
        imageView.fixImageBounds();
        // lastPoint advances on every move, so deltas are per event, while startPoint stays at the
        // press for the tap test.
        imageView.lastPoint.set (curr.x, curr.y);
      }
      break;
    }

    case MotionEvent.ACTION_UP:
    {
      imageView.touchMode = 0;
      int xDisp = (int) Math.abs (curr.x - imageView.startPoint.x);
      int yDisp = (int) Math.abs (curr.y - imageView.startPoint.y);
      // a release within 3 pixels of the press counts as a click
      if (xDisp < 3 && yDisp < 3)
        imageView.performClick();
      break;
    }

    case MotionEvent.ACTION_POINTER_UP:
    {
      imageView.touchMode = 0;
      break;
    }
    }
    // The matrix is applied after every event, which also covers changes made by the scale
    // detector.
    imageView.setImageMatrix(imageView.matrix);
    imageView.invalidate();

    return true; // indicate event was handled
  }
}
