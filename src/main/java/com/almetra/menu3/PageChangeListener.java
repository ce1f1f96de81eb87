/*
 * Receives the index of the menu page now shown; MenuPagingFragment implements it.
 */
package com.almetra.menu3;

public interface PageChangeListener {
	void onPageChanged(int page);
}
