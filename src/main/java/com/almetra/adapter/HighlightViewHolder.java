/*
 * Caches a highlight row's image, caption and progress view for reuse.
 */
package com.almetra.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class HighlightViewHolder {

	public ImageView image;	
	public TextView highlightText;
	public View progressView;
}
