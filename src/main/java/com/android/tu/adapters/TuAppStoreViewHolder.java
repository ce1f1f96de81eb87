/*
 * Cache of the views in one app store row, built once by TuAppStoreAdapter.getView and read back
 * from the view tag when the row is recycled. bindView sets both buttons and layouts through these
 * fields.
 */
package com.android.tu.adapters;

import Utilities.font.TextViewPlus;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.almetra.listview.adapter.ViewHolder;

class TuAppStoreViewHolder extends ViewHolder {
	public ProgressBar progressBar;
	public FrameLayout shareFrame = null;
	public RelativeLayout contentLayout = null;
	public RelativeLayout shareContentLayout = null;
	public ImageView appIcon = null;
	public TextViewPlus titleText = null;
	public TextViewPlus detailText = null;
	public ImageView statusIcon = null;
	public ImageView bookmarkButton = null;
	public ImageView facebookButton = null;
	public ImageView twitterButton = null;
	public ImageView infoButton = null;
	public LinearLayout partitionView;
	/**
	 * TuAppStoreAdapter sets this field and statusIcon from the same view id.
	 */
	public ImageView freeStatusIcon = null;
}
