/*
 * Caches a pinned row's views: the list panel, image, three text lines and loading views for
 * listing rows, plus the header panel with mall name and distance for header rows.
 */
package com.almetra.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class PinnedViewHolder {

	public LinearLayout listLayout;
	public ImageView image;

	public TextView topText;
	public TextView middleText;
	public TextView bottomText;

	public TextView loadingText;
	public View contentPanel;

	public View loadingView;

	public FrameLayout headerPanel;
	public TextView mallNameText;
	public TextView mallDistanceText;

}
