package com.almetra.categorylist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.almetra.listview.adapter.ViewHolder;

/**
 * Holds the views of one grid row with a left and a right item.
 */
class GridViewHolder extends ViewHolder {


    
    /**
     * The left fields come from the highLight1 container and the right fields from highLight2. The
     * loading views stay visible until HideOnLoadListener hides them.
     */
    public ImageView leftImage;
    public View leftContainer;
    public TextView leftTitle;
    
    public ImageView rightImage;
    public View rightContainer;
    public TextView rightTitle;
    public View leftLoading;
    public View rightLoading;
}
