// PayPal MPL stand-in (billing, not the real library): the base of its panel views, which
// com.paypal.android.b.o extends: a frame c holding the content row d and, below it, the view e
// (hidden until a panel shows it).
package com.paypal.android.b;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public abstract class c_2 extends LinearLayout {
    protected final LinearLayout c;
    protected final LinearLayout d;
    protected final View e;

    public c_2(Context context) {
        super(context);
        setOrientation(VERTICAL);
        c = new LinearLayout(context);
        c.setOrientation(VERTICAL);
        d = new LinearLayout(context);
        e = new View(context);
        e.setVisibility(GONE);
        c.addView(d);
        c.addView(e);
        addView(c);
    }
}
