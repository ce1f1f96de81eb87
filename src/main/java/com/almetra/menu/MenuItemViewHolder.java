/*
 * Holds one grid cell's four widgets so a recycled view needs no fresh findViewById lookups.
 */
package com.almetra.menu;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class MenuItemViewHolder {
	public ImageView icon = null;
	public TextView label = null;
	public ImageView bgIcon = null;
	public RelativeLayout frame = null;
}
