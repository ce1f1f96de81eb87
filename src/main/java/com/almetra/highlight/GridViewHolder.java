/*
 * Holds the container, image, caption and loading view of each of a grid row's three cells.
 * getView finds them once per inflated row and afterwards reads them back from the row's tag.
 */
package com.almetra.highlight;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.almetra.listview.adapter.ViewHolder;

class GridViewHolder extends ViewHolder {
    
    public View firstCell;
    public ImageView firstImage;
    public TextView firstTitle;
    public View firstLoading;

    public View secondCell;
    public ImageView secondImage;
    public TextView secondTitle;
    public View secondLoading;

    public View thirdCell;
    public ImageView thirdImage;
    public TextView thirdTitle;
    public View thirdLoading;
    
}
