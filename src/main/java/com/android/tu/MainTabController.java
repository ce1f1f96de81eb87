/*
 * Callbacks that the main tab click listener uses to switch pages, the menu state and the locale.
 */
package com.android.tu;

public interface MainTabController {
	public void showHome();

	public void showSearch();

	public void refreshLocale();

	public void expandMenu();

	public void collapseMenu();

	public void showLoginPage();

	public void showLogoutPage();
}
