/*
 * A LockableListView that can overlay a FastScroller index strip. setFastScrollEnabled creates or
 * drops the scroller, and the view passes size changes, drawing and touches to it while it exists.
 * Touches go to the scroller first. Only the ones it does not consume reach a lazily built fling
 * detector and then the lockable scrolling logic.
 */
package com.android.tu.listview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListAdapter;

public class IndexableListView extends LockableListView {
    private boolean fastScrollEnabled = false;
    FastScroller fastScroller = null;
    private GestureDetector gestureDetector = null;

    public IndexableListView(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
    }

    public IndexableListView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    public IndexableListView(Context ctx) {
        super(ctx);
    }

    @Override
    public void draw(Canvas canvas) {
        // List content is drawn first so the strip paints on top of it.
        super.draw(canvas);

        if (fastScroller != null) {
            fastScroller.draw(canvas);
        }
    }

    @Override
    public boolean isFastScrollEnabled() {
        return fastScrollEnabled;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (fastScroller != null) {
            // The strip's bounds are recomputed from the new size on each resize while a scroller
            // exists.
            fastScroller.layout(w, h, oldw, oldh);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A touch the scroller consumes returns here, so neither fling detection nor list
        // scrolling sees it.
        if (fastScroller != null && fastScroller.handleTouch(ev)) {
            return true;
        }
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(getContext(), 
                    new FlingListener(this));
        }
        // The result is ignored; the detector only watches for flings so it can show the strip.
        gestureDetector.onTouchEvent(ev);

        return super.onTouchEvent(ev);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);

        if (fastScroller != null) {
            // Re-reads sections from the new adapter; an adapter that is not a SectionIndexer
            // clears them.
            fastScroller.setAdapter(adapter);
        }
    }

    @Override
    public void setFastScrollEnabled(boolean enabled) {
        // Only this flag and the custom scroller change here. super is not called, so ListView's
        // own fast-scroll setting is left as it was.
        fastScrollEnabled = enabled;

        if (fastScrollEnabled) {
            if (fastScroller == null) {
                fastScroller = new FastScroller(getContext(), this);
            }
        } else {
            if (fastScroller != null) {
                // The scroller is hidden and then dropped, after which draw, resize and touch
                // handling all skip it.
                fastScroller.hide();
                fastScroller = null;
            }
        }
    }
}
