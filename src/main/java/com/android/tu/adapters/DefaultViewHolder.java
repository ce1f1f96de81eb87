/*
 * Holds the five views of one default_adapter row. DefaultAdapter.getView finds them once and
 * keeps them as the row's tag, so recycled rows skip the lookups.
 */
package com.android.tu.adapters;

import Utilities.font.TextViewPlus;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.almetra.listview.adapter.ViewHolder;

final class DefaultViewHolder extends ViewHolder {
	
	public RelativeLayout layout = null;
	public ImageView image = null;
	public TextViewPlus title = null;
	public TextViewPlus subtitle = null;
	public ProgressBar progress = null;

}
