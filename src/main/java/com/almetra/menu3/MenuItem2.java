/*
 * Holds a menu button's icon resource and its id, which becomes the cell's view id and is passed
 * to onMenuItemSelected.
 */
package com.almetra.menu3;

public class MenuItem2 {
	private int iconRes;
	private int id;

	public int getIconRes() {
		return iconRes;
	}

	public void setIconRes(int iconRes) {
		this.iconRes = iconRes;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

}
