/*
 * Caches a default row's views; getView null-checks contentPanel and loadingView before every use.
 */
package com.almetra.listview.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class DefaultViewHolder extends ViewHolder {
    public TextView topText;
    public TextView middleText;
    public TextView bottomText;
    public ImageView image;
    public View contentPanel;
    public View loadingView;
}
