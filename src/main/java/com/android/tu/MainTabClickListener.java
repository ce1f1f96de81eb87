package com.android.tu;

import android.util.Log;
import android.view.View;

import com.android.tu.account.ProfileConfig;
import com.android.tu.settings.AppSettings;
import com.aldano.startup.R;

/**
 * One listener for every main tab button, told apart by which static view was clicked.
 */
class MainTabClickListener implements View.OnClickListener {

	final MainTabActivity activity;

	MainTabClickListener(MainTabActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(View v) {
		if (v.equals(MainTabActivity.homeButton)) {
			activity.runOnUiThread(new MainTabShowHomeTask(this));

		} else if (v.equals(MainTabActivity.searchButton)) {
			MainTabActivity.tabController.showSearch();

		} else if (v.equals(MainTabActivity.menuButton)) {
			try {
				// The direction is chosen by the loading view's visibility, not by the menu's own
				// state.
				if (MainTabActivity.loadingView.getVisibility() == View.VISIBLE) {
					MainTabActivity.hideTabBar();
					MainTabActivity.tabController.expandMenu();

				} else {
					MainTabActivity.showTabBar();
					MainTabActivity.tabController.collapseMenu();
				}
			} catch (Exception ex) {
				// Failures here are only logged, so a tap can silently do nothing.
				Log.e("MainTabActivity", ex.getMessage());
			}

		} else if (v.equals(MainTabActivity.languageButton)) {
			// Toggles between index 0 and index 1. Any other index keeps its settings, but the
			// locale is still reapplied below.
			if (AppSettings.languageIndex == 0) {
				// The icon shows the language a further tap would switch to.
				this.activity.setLanguageIcon(R.drawable.btn_lang_en);
				AppSettings.languageIndex = 1;
				AppSettings.languageCode = "th";

			} else if (AppSettings.languageIndex == 1) {
				this.activity.setLanguageIcon(R.drawable.btn_lang_th);
				AppSettings.languageIndex = 0;
				AppSettings.languageCode = "en";
			}

			// Applies the new locale before the tab views redraw their text.
			this.activity.setLocale(AppSettings.languageCode);
			MainTabActivity.tabController.refreshLocale();

		} else if (v.equals(MainTabActivity.accountButton)) {
			// Without a stored code the account button does nothing.
			if (ProfileConfig.hasCode()) {
				MainTabActivity.hideTabBar();
				MainTabActivity.tabController.showHome();
			}

		} else if (v.equals(MainTabActivity.authButton)) {
			if (ProfileConfig.hasCode()) {
				// logged in: log out
				MainTabActivity.setAuthIcon(R.drawable.btn_login);
				// Clears the stored login before the logout page is shown.
				ProfileConfig.clearPrefs();
				MainTabActivity.tabController.showLogoutPage();
			} else {
				MainTabActivity.hideTabBar();
				MainTabActivity.tabController.showLoginPage();
			}
			// Runs in both cases, so the menu matches the new login state.
			MainTabActivity.refreshMenu();
		}

	}

}
