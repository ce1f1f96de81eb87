package com.obdavel.image;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that fits its picture to the view, then zooms it with two fingers (ScaleListener,
 * minScale..maxScale) and drags it with one (TouchImageListener), never past its edges.
 */
public class TouchImageView extends ImageView
{
  Matrix matrix = new Matrix();
  /** 0 = none, 1 = drag, 2 = zoom */
  int touchMode = 0;
  float saveScale = 1f;
  float minScale = 1f;
  float maxScale = 3f;
  int viewWidth, viewHeight;
  float imageWidth, imageHeight;
  PointF lastPoint = new PointF();
  PointF startPoint = new PointF();
  ScaleGestureDetector scaleDetector;

  public TouchImageView (Context context)
  {
    this (context, null);
  }

  public TouchImageView (Context context, AttributeSet attrs)
  {
    super (context, attrs);
    setClickable (true);
    scaleDetector = new ScaleGestureDetector (context, new ScaleListener (this));
    setImageMatrix (matrix);
    setScaleType (ScaleType.MATRIX);
    setOnTouchListener (new TouchImageListener (this));
  }

  /** Fits and centres the picture whenever the view is measured. */
  @Override protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec)
  {
    super.onMeasure (widthMeasureSpec, heightMeasureSpec);
    viewWidth = MeasureSpec.getSize (widthMeasureSpec);
    viewHeight = MeasureSpec.getSize (heightMeasureSpec);
    Drawable drawable = getDrawable();
    if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0)
      return;
    float bmWidth = drawable.getIntrinsicWidth();
    float bmHeight = drawable.getIntrinsicHeight();
    float scale = Math.min (viewWidth / bmWidth, viewHeight / bmHeight);
    matrix.setScale (scale, scale);
    saveScale = 1f;
    imageWidth = scale * bmWidth;
    imageHeight = scale * bmHeight;
    matrix.postTranslate ((viewWidth - imageWidth) / 2, (viewHeight - imageHeight) / 2);
    setImageMatrix (matrix);
  }

  /** Pulls the picture back so that no gap opens between its edges and the view's. */
  void fixImageBounds ()
  {
    float[] m = new float[9];
    matrix.getValues (m);
    float fixX = getFixTrans (m[Matrix.MTRANS_X], viewWidth, imageWidth * saveScale);
    float fixY = getFixTrans (m[Matrix.MTRANS_Y], viewHeight, imageHeight * saveScale);
    if (fixX != 0 || fixY != 0)
      matrix.postTranslate (fixX, fixY);
  }

  private float getFixTrans (float trans, float viewSize, float contentSize)
  {
    float minTrans, maxTrans;
    if (contentSize <= viewSize)
    {
      minTrans = 0;
      maxTrans = viewSize - contentSize;
    }
    else
    {
      minTrans = viewSize - contentSize;
      maxTrans = 0;
    }
    if (trans < minTrans)
      return minTrans - trans;
    if (trans > maxTrans)
      return maxTrans - trans;
    return 0;
  }

  /** A drag along an axis where the picture fits in the view moves nothing. */
  float getFixedTranslation (float delta, float viewSize, float contentSize)
  {
    return contentSize <= viewSize ? 0 : delta;
  }
}
