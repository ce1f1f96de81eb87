/*
 * Caches one product row's views; extending ViewHolder lets it pass through
 * ProductAdapter.bindView's ViewHolder parameter.
 */
package com.almetra.listview.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ProductViewHolder extends ViewHolder
{
    public TextView topText;
    public TextView middleText;
    public TextView bottomText;
    public ImageView image;
    public View loadingView;
}
