/*
 * Caches one row's title, subtitle and icon views, all starting null.
 */
package com.almetra.membercard;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
    TextView titleView=null;

    TextView subtitleView=null;

    ImageView iconView=null;
}
