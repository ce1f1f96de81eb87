/*
 * Caches the title text view and the icon of one navigation menu row.
 */
package com.android.tu.adapters;

import Utilities.font.TextViewPlus;

import android.widget.ImageView;

class NavigationMenuViewHolder {
	TextViewPlus title;
	ImageView icon;
}
