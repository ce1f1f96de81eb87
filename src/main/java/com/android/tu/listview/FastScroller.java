/*
 * Draws an index strip of section labels along the right edge of a ListView whose adapter is a
 * SectionIndexer, and lets a touch on the strip jump the list to a section. layout sizes the
 * strip, draw paints it faded by alpha along with a centered bubble for the selected section, and
 * handleTouch maps touches to sections. A four-value state, changed by setState and by FadeHandler
 * ticks, controls fading in, staying visible, and fading out after a 3-second hold. bounds stays
 * null until layout runs, and draw, handleTouch and sectionForY all read it.
 */
package com.android.tu.listview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

public class FastScroller {
    /**
     * Package-private so FadeHandler can read it; it holds one of the STATE_ constants declared at
     * the bottom.
     */
    int state = 0;

	private int viewWidth;
	private int viewHeight;

	/**
	 * -1 means no section is selected and no bubble is drawn.
	 */
	private int selectedIndex = -1;
	private boolean dragging = false;

    ListView listView = null;
    private RectF bounds;
    private SectionIndexer indexer = null;
    private String[] sections = null;
    private Handler handler = new FadeHandler(this);
    
	/**
	 * Opacity factor from 0 to 1 for the strip and its labels; FadeHandler changes it on every
	 * tick.
	 */
	float alpha;
    private float density;
    private float scaledDensity;
    /**
     * These sizes are in pixels, converted from dp values in the constructor.
     */
    private float thumbWidth;
    private float margin;
    private float padding;


    /**
     * Example with density 1 and a view 400 px tall: bounds spans 5..395 and each of 26 slots is
     * (390 − 10) / 26 ≈ 14.6 px. Then y=100 gives (100 − 5 − 5) / 14.6 ≈ 6.2, which is section 6.
     * Any y below 10 gives 0, and any y of 390 or more gives 25.
     */
    private int sectionForY(float y) {
        if (sections == null || sections.length == 0) {
            return 0;
        }
        if (y < bounds.top + margin) {
            return 0;
        }
        if (y >= bounds.top + bounds.height() - margin) {
            return sections.length - 1;
        }
        return (int)((y - bounds.top - margin) / ((bounds.height() - 2 * margin) / sections.length));
    }


    /**
     * Values outside 0..3 are ignored. Hidden and showing cancel pending ticks, so the strip stays
     * at its current alpha. Hiding holds full alpha for 3000 ms before fading, and fading in
     * starts from 0 right away.
     */
    void setState(int newState) {
        if (newState < 0 || newState > 3) {
            return;
        }
        state = newState;

        switch (state) {
            case STATE_HIDDEN:
                handler.removeMessages(0);
                break;
                
            case STATE_HIDING:
                alpha = 1;
                scheduleUpdate(3000);
                break;
                
            case STATE_SHOWING:
                handler.removeMessages(0);
                break;
                
            case STATE_FADING_IN:
                alpha = 0;
                scheduleUpdate(0);
        }
    }


    void scheduleUpdate(long delay) {
        // Drops any queued tick first, so at most one update is pending; the delay is measured
        // from uptimeMillis.
        handler.removeMessages(0);
        handler.sendEmptyMessageAtTime(0, SystemClock.uptimeMillis() + delay);
    }


    /* Starts fading out if the scroller is showing */
    public void hide() {
        // Has no effect while fading in; the strip then finishes fading in and goes through the
        // normal hold and fade-out.
        if (state == STATE_SHOWING) {
            setState(STATE_HIDING);
        }
    }


    /**
     * Check if the given coordinates are within the scroller's bounds.
     */
    private boolean isTouchInBounds(float x, float y) {
        // Checks only the left, top and bottom edges, so any x at or right of the strip's left
        // edge counts as inside.
        return x >= bounds.left && y >= bounds.top && y <= bounds.top + bounds.height();
    }


    /**
     * From hidden this starts a fade-in. From hiding it resets alpha to 1 and restarts the
     * 3-second hold. While fading in or showing it changes nothing.
     */
    public void show() {
        if (state == STATE_HIDDEN) {
            setState(STATE_FADING_IN);
        }
        else if (state == STATE_HIDING) {
            setState(STATE_HIDING);
        }
    }


    public void layout(int viewWidth, int viewHeight, int oldWidth, int oldHeight) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;

        // Example at density 2 in a 720×1280 view: right = 710, so the strip spans x 670..710 and
        // y 10..1270.
        float right = viewWidth - margin;
        bounds = new RectF(right - thumbWidth, margin, right, viewHeight - margin);
    }


    public void draw(Canvas canvas) {
        if (state == STATE_HIDDEN) {
            return;
        }

        Paint background = new Paint();
        background.setColor(Color.BLACK);
        // Background opacity runs from 0 to 64 out of 255 as alpha goes from 0 to 1.
        background.setAlpha((int)(64.0f * alpha));
        background.setAntiAlias(true);
        canvas.drawRoundRect(bounds, 5 * density, 5 * density, background);

        if (sections != null && sections.length > 0) {
            // If a section is selected, draw a bubble with its name.
            if (selectedIndex >= 0) {
            	Paint rect = new Paint();
                rect.setColor(Color.BLACK);
                rect.setAlpha(80);
                rect.setAntiAlias(true);
                rect.setShadowLayer(3, 0, 0, Color.argb(64, 0, 0, 0));

            	Paint text = new Paint();
                text.setColor(Color.WHITE);
                text.setAntiAlias(true);
                text.setTextSize(50 * scaledDensity);

                float textWidth = text.measureText(sections[selectedIndex]);
                // The bubble is a square whose side is one text line plus padding on each side,
                // centered in the view. Its fixed alpha of 80 does not follow the fade.
                float rectSize = 2 * padding + (text.descent() - text.ascent());
                RectF bubbleRect = new RectF((viewWidth - rectSize) / 2,
                		(viewHeight - rectSize) / 2,
                        (viewWidth - rectSize) / 2 + rectSize,
                         (viewHeight - rectSize) / 2 + rectSize);

                canvas.drawRoundRect(bubbleRect, 5 * density, 5 * density, rect);
                // ascent is negative, so top + padding − ascent puts the baseline one text-height
                // below the padding and the glyphs sit inside the square.
                canvas.drawText(sections[selectedIndex],(rectSize - textWidth) / 2 + bubbleRect.left - 1,
                        bubbleRect.top + padding - text.ascent() + 1, text);
            }

            Paint textPaint = new Paint();
            textPaint.setColor(Color.WHITE);
            textPaint.setAlpha((int)(255.0f * alpha));
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(9 * scaledDensity);

            // Uses the same slot height as sectionForY, so each label sits in the slot that a
            // touch at that height selects.
            float sectionHeight = (bounds.height() - 2 * margin) / sections.length;
            float paddingTop = (sectionHeight -
            		(textPaint.descent() - textPaint.ascent())) / 2;
            for (int i = 0; i < sections.length; i++) {
                float paddingLeft = (thumbWidth - textPaint.measureText(sections[i])) / 2;
                canvas.drawText(sections[i], paddingLeft + bounds.left, bounds.top + margin
                        + i * sectionHeight + paddingTop - textPaint.ascent(), textPaint);
            }
        }
    }


    public void setAdapter(Adapter adapter) {
        if (adapter instanceof SectionIndexer) {
            indexer = (SectionIndexer) adapter;
            // The cast needs getSections to return a String[] at runtime; otherwise it throws
            // ClassCastException.
            sections = (String[]) indexer.getSections();
        } else {
            indexer = null;
            sections = null;
        }
    }


    public boolean handleTouch(MotionEvent event) {
        switch (event.getAction()) {
	        case MotionEvent.ACTION_DOWN: 
	            // Claimed only when the strip is not hidden, an indexer exists and the touch lands
	            // on the strip. The list then jumps to the first position of the touched section,
	            // and the strip stays fully shown while dragging.
	            if (state != STATE_HIDDEN && indexer != null && isTouchInBounds(event.getX(), event.getY())) {
	                setState(STATE_SHOWING);
                    dragging = true;
	
	                selectedIndex = sectionForY(event.getY());
	                listView.setSelection(indexer.getPositionForSection(selectedIndex));
	                return true;
	            }
	            break;
	            
	        case MotionEvent.ACTION_MOVE: 
	            if (dragging) {
	            	// Selection changes only while the finger is over the strip.
	            	if (indexer != null && isTouchInBounds(event.getX(), event.getY())) {
	                selectedIndex = sectionForY(event.getY());
	                listView.setSelection(indexer.getPositionForSection(selectedIndex));
	            	}
	
	                // Every move during a drag is consumed, even outside the strip, so the list
	                // does not also scroll under the finger.
	                return true;
	            }
	            break;
	            
	        case MotionEvent.ACTION_UP: 
	            if (dragging) {
	                dragging = false;
	                selectedIndex = -1;
	            }
	            // The fade-out starts on release. Returning false still lets the list handle the
	            // up event.
	            if (state == STATE_SHOWING) {
	                setState(STATE_HIDING);
	            }
	            break;
        }

        return false;
    }


    private static final int STATE_HIDING = 3;
    private static final int STATE_SHOWING = 2;
    private static final int STATE_FADING_IN = 1;
    private static final int STATE_HIDDEN = 0;


    /**
     * setAdapter reads the list's current adapter, so a list that already has a SectionIndexer
     * adapter gets its sections right away.
     */
    public FastScroller(Context ctx, ListView listView) {
        density = ctx.getResources().getDisplayMetrics().density;
        scaledDensity = ctx.getResources().getDisplayMetrics().scaledDensity;
        this.listView = listView;
        setAdapter(this.listView.getAdapter());

        // At density 2 this gives a strip 40 px wide, with 10 px margin and padding.
        thumbWidth = 20 * density;
        margin = 5 * density;
        padding = 5 * density;
    }
}
