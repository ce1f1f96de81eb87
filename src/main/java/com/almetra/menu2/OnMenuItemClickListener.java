/*
 * Callback that receives the index of a clicked menu item.
 */
package com.almetra.menu2;

public interface OnMenuItemClickListener {

	public void onMenuItemClick(int item);

}
