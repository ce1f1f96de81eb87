/*
 * Handles clicks on the main tab screen's static buttons by comparing the clicked view with each
 * in turn. The menu button toggles the sliding menu on the UI thread, and the organizer button
 * opens search. Settings toggles the submenu, language switches between English and Thai, profile
 * goes home, and logout either logs out or opens the login page.
 */
package com.android.tu;

import android.util.Log;
import android.view.View;

import com.android.tu.account.ProfileConfig;
import com.android.tu.settings.AppSettings;
import com.aldano.startup.R;

class MainTabClickListener implements View.OnClickListener {

	final MainTabActivity activity;

	MainTabClickListener(MainTabActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(View v) {
		if (v.equals(MainTabActivity.menuButton)) {
			activity.runOnUiThread(new MainTabShowHomeTask(this));

		} else if (v.equals(MainTabActivity.myOrganizerButton)) {
			MainTabActivity.controller.showSearch();

		} else if (v.equals(MainTabActivity.settingsButton)) {
			try {
				// A visible submenu gets the hide animation together with expandMenu; otherwise it
				// gets the show animation with collapseMenu. Exceptions from either path are
				// logged.
				if (MainTabActivity.submenuLayout.getVisibility() == View.VISIBLE) {
					MainTabActivity.runHideAnimation();
					MainTabActivity.controller.expandMenu();

				} else {
					MainTabActivity.runShowAnimation();
					MainTabActivity.controller.collapseMenu();
				}
			} catch (Exception ex) {
				Log.e("MainTabActivity", ex.getMessage());
			}

		} else if (v.equals(MainTabActivity.languageButton)) {
			// When language is 0 it becomes 1 with code "th" and the btn_lang_en icon, and 1
			// becomes 0 with "en". Any other value keeps the old code, which is reapplied anyway.
			if (AppSettings.language == 0) {
				this.activity.setLanguageIcon(R.drawable.btn_lang_en);
				AppSettings.language = 1;
				AppSettings.languageCode = "th";

			} else if (AppSettings.language == 1) {
				this.activity.setLanguageIcon(R.drawable.btn_lang_th);
				AppSettings.language = 0;
				AppSettings.languageCode = "en";
			}

			this.activity.setLocale(AppSettings.languageCode);
			MainTabActivity.controller.refreshLocale();

		} else if (v.equals(MainTabActivity.profileButton)) {
			if (ProfileConfig.hasCode()) {
				MainTabActivity.runHideAnimation();
				MainTabActivity.controller.showHome();
			}

		} else if (v.equals(MainTabActivity.logoutButton)) {
			// The saved profile is cleared before updateLoginButtons runs, so the buttons are
			// redrawn logged out. Without a saved code, the submenu hides and the login page opens
			// instead.
			if (ProfileConfig.hasCode()) {
				// logged in: log out
				MainTabActivity.setLogoutIcon(R.drawable.btn_login);
				ProfileConfig.clearPrefs();
				MainTabActivity.controller.showLogoutPage();
			} else {
				MainTabActivity.runHideAnimation();
				MainTabActivity.controller.showLoginPage();
			}
			MainTabActivity.updateLoginButtons();
		}

	}

}
