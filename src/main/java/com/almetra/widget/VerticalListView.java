/*
 * ListView that stops intercepting touches once a gesture has moved further sideways than up or
 * down, so children that scroll horizontally keep those touches.
 */
package com.almetra.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class VerticalListView extends ListView {

  public VerticalListView(Context context) {
    super(context);
  }

  public VerticalListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public VerticalListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  private float startX;
  private float startY;

  /**
   * Sum of the absolute movement on each axis since the last ACTION_DOWN.
   */
  private float totalDx;
  private float totalDy;

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    final int action = ev.getAction();
    switch (action) {
      case MotionEvent.ACTION_DOWN:

        totalDx = 0;
        totalDy = 0;

        startX = ev.getX();
        startY = ev.getY();

        break;
      case MotionEvent.ACTION_MOVE:

        final float curX = ev.getX();
        final float curY = ev.getY();

        // Example: moves of (5, 2) then (4, 1) give totalDx 9 and totalDy 3, so the list returns
        // false and does not intercept.
        totalDx += Math.abs(curX - startX);
        totalDy += Math.abs(curY - startY);

        // The start point moves with each event, so each step adds only the newest movement.
        startX = curX;
        startY = curY;

        // Leave mostly horizontal gestures to the children
        if (totalDx > totalDy) {
          return false;
        }

        break;
    }

    return super.onInterceptTouchEvent(ev);
  }
}
