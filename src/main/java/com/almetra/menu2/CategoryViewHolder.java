/*
 * Caches one category row's icon, title and container views for reuse.
 */
package com.almetra.menu2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CategoryViewHolder {
	public ImageView icon;
	public TextView title;
	public LinearLayout container;
}
