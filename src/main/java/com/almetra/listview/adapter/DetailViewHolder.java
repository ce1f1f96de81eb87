/*
 * Per-row view cache with an image, three text views and a loading view, which DetailImageListener
 * hides when it is set.
 */
package com.almetra.listview.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class DetailViewHolder extends ViewHolder {
    public ImageView image;
    public TextView titleText;
    public TextView subtitleText;
    public TextView footerText;
    public View loadingView;
}
