/*
 * Caches a category row's name view so that reused rows skip findViewById.
 */
package com.almetra.listview;

import android.widget.TextView;

class CategoryViewHolder {
	TextView nameView;

	CategoryViewHolder() {

	}
}
