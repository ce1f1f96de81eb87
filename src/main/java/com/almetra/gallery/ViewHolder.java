/*
 * Holds the views of one inflated grid cell and is stored as the cell's tag, so recycled cells
 * skip findViewById. Panels may be null when the layout lacks them.
 */
package com.almetra.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ViewHolder {
    public View contentPanel;
    public View loadingPanel;
    public View loadingView;
    public TextView topText;
    public TextView middleText;
    public TextView bottomText;
    
    public RelativeLayout highlightSection;
    
    public ImageView image;
}
