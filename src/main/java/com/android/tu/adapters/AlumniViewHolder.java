package com.android.tu.adapters;

import Utilities.font.TextViewPlus;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.almetra.listview.adapter.ViewHolder;

/**
 * Holds view references for one row. Every field except progressBar starts null until it is
 * assigned.
 */
class AlumniViewHolder extends ViewHolder {
	
	public ProgressBar progressBar;
	public RelativeLayout layoutB = null;
	public RelativeLayout layoutC = null;
	public RelativeLayout layoutD = null;
	public RelativeLayout layoutE = null;
	public RelativeLayout layoutF = null;
	public ImageView iconG = null;
	public TextViewPlus textH = null;
	public TextViewPlus textI = null;
	public TextViewPlus textJ = null;
	public TextViewPlus textK = null;
	public ImageView iconL = null;
	public RelativeLayout layoutM = null;
	public ImageView iconN = null;
	public ImageView iconO = null;
	public ImageView iconP = null;
	public ImageView iconQ = null;
}
