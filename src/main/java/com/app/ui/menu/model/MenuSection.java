/*
 * Groups MenuItem2 entries under a title and a position, all as public fields.
 */
package com.app.ui.menu.model;

import com.almetra.menu3.MenuItem2;

public class MenuSection {
	public String title;
	public int position;
	public MenuItem2[] items;
}
