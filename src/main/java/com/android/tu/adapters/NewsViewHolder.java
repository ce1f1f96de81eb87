package com.android.tu.adapters;

import Utilities.font.TextViewPlus;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.almetra.listview.adapter.ViewHolder;

/**
 * Cached child views of one news_adapter row, filled once in NewsAdapter.getView.
 */
class NewsViewHolder extends ViewHolder {
	public ProgressBar progressBar;
	public RelativeLayout newsLayout;
	public RelativeLayout privilegeLayout;
	public TextViewPlus titleText = null;
	public TextViewPlus subtitleText = null;
	public ImageView newMessageIcon = null;
	public ImageView privilegeImage = null;
}
