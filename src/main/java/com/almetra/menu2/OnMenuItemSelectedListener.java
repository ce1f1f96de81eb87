package com.almetra.menu2;

/**
 * The host activity implements this, counting positions over menu keys, then special page keys.
 */
public interface OnMenuItemSelectedListener {
	
	public void onItemSelected2(int position);
}
