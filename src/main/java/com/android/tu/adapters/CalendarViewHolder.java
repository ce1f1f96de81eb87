/*
 * Cache of the child views in one calendar row, filled once by CalendarAdapter.getView and reused
 * through the view tag when the row is recycled.
 */
package com.android.tu.adapters;

import Utilities.font.TextViewPlus;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.almetra.listview.adapter.ViewHolder;

class CalendarViewHolder extends ViewHolder {
	public ProgressBar progressBar;
	public FrameLayout shareFrame = null;
	public RelativeLayout contentLayout = null;
	public RelativeLayout shareContentLayout = null;
	public TextViewPlus dateText = null;
	public TextViewPlus monthText = null;
	public TextViewPlus eventText = null;
	public TextViewPlus detailText = null;
	/**
	 * CalendarAdapter sets this and partitionLayout from the same view id.
	 */
	public View partitionView;
	public LinearLayout partitionLayout;
}
