/*
 * A FrameLayout that measures its height under the width constraint, so with an exact width it
 * lays out as a square; the three constructors only forward to FrameLayout.
 */
package com.almetra.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {
    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * With an exact width of 320 pixels, the frame and its children are also measured against 320
     * pixels of height, and the parent's height limit is ignored.
     */
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {

        // 以 widthMeasureSpec 進行正方形的邊長測量
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
