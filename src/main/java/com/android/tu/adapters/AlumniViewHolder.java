/*
 * Holds the widgets of one list row, including layouts for the default, image, app store, date and
 * share areas, their text fields, a status image and four share buttons. Every field starts null
 * until a caller assigns it.
 */
package com.android.tu.adapters;

import Utilities.font.TextViewPlus;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.almetra.listview.adapter.ViewHolder;

class AlumniViewHolder extends ViewHolder {
	
	public ProgressBar progressBar;
	public RelativeLayout defaultLayout = null;
	public RelativeLayout imageLayout = null;
	public RelativeLayout appstoreLayout = null;
	public RelativeLayout dateLayout = null;
	public RelativeLayout contentLayout = null;
	public ImageView appstoreIcon = null;
	public TextViewPlus dateText = null;
	public TextViewPlus monthText = null;
	public TextViewPlus titleText = null;
	public TextViewPlus subtitleText = null;
	public ImageView statusImage = null;
	public RelativeLayout shareContentLayout = null;
	public ImageView bookmarkButton = null;
	public ImageView facebookButton = null;
	public ImageView twitterButton = null;
	public ImageView infoButton = null;
}
