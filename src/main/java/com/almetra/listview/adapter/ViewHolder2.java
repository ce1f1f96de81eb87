/*
 * Groups text, image and loading views; ImageLoadListener pairs it with an OrderDetailAdapter and
 * reads its image and loadingView.
 */
package com.almetra.listview.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder2
{
    public TextView topText;
    public TextView middleText;
    public TextView bottomText;
    public TextView statusText;
    public TextView extraText;
    public ImageView image;
    public View loadingView;
}
