/*
 * Caches the image and the name and brand text views of an inflated stamp card row.
 */
package com.almetra.listview.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class StampCardViewHolder extends ViewHolder {
    public ImageView image;
    public TextView nameText;
    public TextView brandText;
}
