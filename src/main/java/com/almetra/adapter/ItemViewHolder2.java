/*
 * Caches one ItemListAdapter row's layout, three text lines and pin image for reuse when the row
 * is recycled.
 */
package com.almetra.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ItemViewHolder2 {
    public RelativeLayout rootLayout;
    public TextView topText;
    public TextView middleText;
    public TextView bottomText;
    public ImageView pinImage;
}
