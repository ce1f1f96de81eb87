/*
 * Caches the row layout, the checkbox image and the title of one interest_adapter row.
 */
package com.android.tu.adapters;

import Utilities.font.TextViewPlus;

import android.widget.ImageView;
import android.widget.LinearLayout;

class InterestViewHolder {
	
	public LinearLayout layout = null;
	public ImageView checkbox = null;
	public TextViewPlus title = null;
}
