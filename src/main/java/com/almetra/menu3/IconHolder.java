/*
 * Caches a grid row's icon view in the row's tag so MenuGridAdapter can reuse rows.
 */
package com.almetra.menu3;

import android.widget.ImageView;

class IconHolder {
	public ImageView icon;
}
