/*
 * Holds a grid cell's looked-up child views; MenuGridAdapter stores it as the cell's tag so
 * recycled cells skip findViewById.
 */
package com.almetra.menu2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class MenuItemHolder2 {
    public ImageView        icon;
    public TextView         label;
    public RelativeLayout container;
    public ImageView iconBackground;
    public LinearLayout linearContainer;
    public RelativeLayout textContainer;
    public ImageView               badge;
}
