/*
 * Receives a chosen menu item's id; MenuActivity implements it.
 */
package com.almetra.menu3;

public interface MenuItemListener {
	void onMenuItemSelected(int id);
}
