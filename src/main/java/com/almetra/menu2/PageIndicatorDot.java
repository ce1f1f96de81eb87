/*
 * A filled circle for one pager page, coloured by whether its index equals the fragment's
 * currentPage; updateColor recomputes the paint and redraws.
 */
package com.almetra.menu2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.almetra.storage.AldanoApp;

import Utilities.ColorParser;

class PageIndicatorDot extends View {

    final MenuSlideFragment fragment;

    private int			pageIndex	= 0;
    private	int			radius		= 0;
    Paint paint;

    public PageIndicatorDot(MenuSlideFragment f, Context context, int index, int size) {
        super(context);
        fragment    = f;
        pageIndex   = index;
        // Integer half of the view size; drawing centres the circle at (radius, radius), so it
        // fills the square from the top-left corner.
        radius      = size / 2 ;
        paint 		= new Paint();
        updateColor();
    }

    public void updateColor() {
        // The highlight colour depends on one specific deviceModel value; every other dot uses the
        // darker fixed grey.
        if( pageIndex == fragment.currentPage ) { // current page

            if( AldanoApp.deviceModel.equalsIgnoreCase("l0j5OkBpd4zbWJ3oLyUKnlAvonUw7mxi") ) {
                paint.setColor( ColorParser.parseRgbaColor("#4fae28") );
            } else {
                paint.setColor( ColorParser.parseRgbaColor("#CECECE") ); // grey
            }

        } else {

            paint.setColor(ColorParser.parseRgbaColor("#989898") );
        }

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(radius, radius, radius, paint);
    }

}
