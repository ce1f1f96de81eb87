/*
 * Caches one row's thumbnail, title and loading view; getView keeps it as the row view's tag for
 * reuse.
 */
package com.almetra.highlight;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.almetra.listview.adapter.ViewHolder;

class ItemViewHolder extends ViewHolder{
    public ImageView thumbnail;
    public TextView titleText;
    public View loadingView;
}
