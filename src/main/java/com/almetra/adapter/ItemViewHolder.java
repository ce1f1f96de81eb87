/*
 * Per-row cache of the views that ListObjectAdapter.getView finds on inflation, stored as the
 * row's tag.
 */
package com.almetra.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
	public ImageView image;
	public TextView topText;
	public TextView middleText;
	public TextView bottomText;
	public View loadingPanel;
	public View contentPanel;
	public View loadingView;
}
