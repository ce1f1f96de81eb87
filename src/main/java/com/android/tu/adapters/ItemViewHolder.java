/*
 * Cache of one list row's views: a progress bar, title and content layouts, title and detail
 * texts, and bookmark, Facebook, Twitter and info icons.
 */
package com.android.tu.adapters;

import Utilities.font.TextViewPlus;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.almetra.listview.adapter.ViewHolder;

class ItemViewHolder extends ViewHolder {
	public ProgressBar progressBar;
	public RelativeLayout titleLayout = null;
	public RelativeLayout contentLayout = null;
	public TextViewPlus titleText = null;
	public TextViewPlus detailText = null;
	public ImageView bookmarkIcon = null, facebookIcon = null, twitterIcon = null, infoIcon = null;
}
