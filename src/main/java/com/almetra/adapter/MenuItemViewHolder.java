/*
 * Caches the child views of one MenuListGridAdapter row; arrow is set only for list styles.
 */
package com.almetra.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class MenuItemViewHolder {
    public ImageView icon;
    public TextView text;
    public RelativeLayout container;
    public ImageView arrow;
}
