/*
 * Per-row view cache for StampCardListAdapter, kept as the row's tag. stampLayout and
 * stampOpacityBottom are filled only for the stamp-card style, and any field is null when its view
 * is missing from the layout.
 */
package com.almetra.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class StampCardViewHolder {
	public ImageView image;
	public TextView topText;
	public TextView middleText;
	public TextView bottomText;
	public TextView loadingPanel;
	public View contentPanel;
	public View loadingView;
	public RelativeLayout highlightSection;
	public RelativeLayout stampLayout;
	public RelativeLayout stampOpacityBottom;
	
}
