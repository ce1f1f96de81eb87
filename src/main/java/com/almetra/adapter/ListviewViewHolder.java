/*
 * Caches the child views of one ListviewAdapter row as its tag; any field may be null when the
 * layout lacks that view.
 */
package com.almetra.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ListviewViewHolder {
    public View loadingPanel;
    public View contentPanel;
    public View loadingView;
    public ImageView icon;
    public TextView topText;
    public TextView middleText;
    public TextView bottomText;
}
