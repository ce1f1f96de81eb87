/*
 * Receives from a page grid the global index of the tapped menu cell.
 */
package com.almetra.menu;

public interface MenuPageListener {
	public void onMenuItemSelected(int itemPosition);
}
