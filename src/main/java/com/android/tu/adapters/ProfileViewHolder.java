/*
 * Caches the image, title and description views of one profile row.
 */
package com.android.tu.adapters;

import Utilities.font.TextViewPlus;

import android.widget.ImageView;

class ProfileViewHolder {

	public ImageView image = null;
	public TextViewPlus title = null;
	public TextViewPlus description = null;

	//-END OF CLASS
}
