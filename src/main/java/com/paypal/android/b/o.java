/*
 * Adds an inner LinearLayout, vertical and centred with 5 px padding at the sides and bottom, to
 * an inherited container. Added views go into that inner layout, which can be emptied or given its
 * own background, while setBackgroundDrawable goes to another inherited view.
 */
package com.paypal.android.b;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

public class o extends c_2 {
    private LinearLayout a;

    public o(Context context) {
        super(context);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so both layouts fill the width and wrap their
        // height; gravity 1 centres horizontally, and the same params object is given to both.
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(-1, -2);
        layoutParam.gravity = 1;
        this.d.setLayoutParams(layoutParam);
        // Orientation 1 is VERTICAL and gravity 17 is CENTER.
        this.d.setOrientation(1);
        this.d.setGravity(17);
        this.d.setPadding(10, 0, 10, 0);
        this.a = new LinearLayout(context);
        this.a.setLayoutParams(layoutParam);
        this.a.setOrientation(1);
        this.a.setGravity(17);
        this.a.setPadding(5, 0, 5, 5);
        this.d.addView(this.a);
        // 0 is View.VISIBLE.
        this.e.setVisibility(0);
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        this.c.setBackgroundDrawable(drawable);
    }

    public final void c(Drawable drawable) {
        this.a.setBackgroundDrawable(drawable);
    }

    public void c() {
    }

    public final void a(View v) {
        this.a.addView(v);
    }

    public final void e() {
        this.a.removeAllViews();
    }
}
