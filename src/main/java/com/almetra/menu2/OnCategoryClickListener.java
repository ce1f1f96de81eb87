/*
 * Callback receiving the zero-based position of a clicked category row.
 */
package com.almetra.menu2;

public interface OnCategoryClickListener {

	public void onCategoryClick(int position);
}
