/*
 * Caches the three views of a big-image row, so getView looks them up once per inflated view.
 */
package com.almetra.listview.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class BigImageViewHolder extends ViewHolder {
    public TextView topText;
    public ImageView image;
    public View loadingView;
}
