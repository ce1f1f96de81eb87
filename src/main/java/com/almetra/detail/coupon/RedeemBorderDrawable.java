/*
 * Background drawable that paints its shape twice, first as a solid fill and then as an outline of
 * the given width and colour, so the border lies over the fill's edge.
 */
package com.almetra.detail.coupon;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

public class RedeemBorderDrawable extends ShapeDrawable {
    final ConfirmRedeemActivity activity;
    private final Paint fillPaint;
    private final Paint strokePaint;

    public RedeemBorderDrawable(ConfirmRedeemActivity activity, Shape s, int color, int borderColor, int borderStroke) {
        super(s);
        this.activity = activity;
        // The fill copies the drawable's default paint. The stroke copies the fill and changes
        // only its style, width and colour.
        fillPaint = new Paint(getPaint());
        fillPaint.setColor(color);

        strokePaint = new Paint(fillPaint);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(borderStroke);
        strokePaint.setColor(borderColor);
    }

    @Override
    protected void onDraw(Shape shape, Canvas canvas, Paint paint){
        shape.draw(canvas, fillPaint);
        shape.draw(canvas, strokePaint);
    }
}
