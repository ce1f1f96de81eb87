/*
 * Hides the zoom activity's loadingView from three of the four a_2 callbacks; the two-argument a
 * overload does nothing, so the view keeps its visibility until one of the others runs.
 */
package com.obdavel.image;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.b.a.b_2;
import com.b.a.b.f.a_2;

class ImageLoadListener implements a_2
{
  final ZoomImageSelectActivity activity;

  ImageLoadListener (ZoomImageSelectActivity activity)
  {
    this.activity = activity;
  }

  @Override public void a (String imageUri, View view)
  {
  }

  @Override public void a (String imageUri, View view,
      b_2 failReason)
  {
    activity.loadingView.setVisibility (View.GONE);
  }

  @Override public void a (String imageUri, View view,
      Bitmap loadedImage)
  {
    activity.loadingView.setVisibility (View.GONE);
  }

  @Override public void b (String imageUri, View view)
  {
    activity.loadingView.setVisibility (View.GONE);
  }
}
