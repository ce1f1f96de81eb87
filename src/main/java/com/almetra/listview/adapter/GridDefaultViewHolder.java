/*
 * Caches the top text, loading view and image of an inflated default grid cell.
 */
package com.almetra.listview.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class GridDefaultViewHolder extends ViewHolder {

	public TextView topText;
	public View loadingView;
	public ImageView image;
}
