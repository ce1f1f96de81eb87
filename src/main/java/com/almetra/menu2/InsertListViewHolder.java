/*
 * Caches the views of one insert-list row, stored as the row's tag by InsertListAdapter.
 */
package com.almetra.menu2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class InsertListViewHolder {	
	public ImageView icon;
	public TextView title;
	public View background;
	public LinearLayout frame;
	public ImageView arrow;
}
