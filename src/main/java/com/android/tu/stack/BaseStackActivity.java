/*
 * Shared behaviour for activities in the tab stack. Tab and menu state lives in static
 * MainTabActivity methods and AppSettings flags, so a call made from one activity affects all of
 * them. onCreate marks the organizer active and resolves campusMainTab, and onResume refreshes the
 * login buttons and content before super.onResume. Back presses close open menus and clear the
 * sub-page flag before normal back navigation. Subclasses supply requestConfigReload and
 * refreshContent.
 */
package com.android.tu.stack;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import app.page.BasePageActivity;

import com.android.tu.LoginActivity;
import com.android.tu.MainTabActivity;
import com.android.tu.MainTabController;
import com.android.tu.MyOrganizerActivity;
import com.android.tu.MyProfileActivity;
import com.android.tu.account.ProfileConfig;
import com.android.tu.settings.AppSettings;
import com.obdavel.stack_tab.TabActivityGroup;
import com.aldano.startup.R;

/**
 * Base for activities hosted in a tab group. Tab operations are forwarded to the parent
 * MainTabActivity held in campusMainTab.
 */
public abstract class BaseStackActivity extends BasePageActivity
    implements MainTabController {

  private final String logTag = "BaseStackActivity";

  protected AlertDialog alertDialog2;
  public MainTabActivity campusMainTab;

  public static final boolean isValidEmail(CharSequence target) {
    if (TextUtils.isEmpty(target)) {
      return false;
    } else {
      return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
  }

  public void openWebsite() {
    // Throws ActivityNotFoundException if no installed app can view the tu_web_link URI.
    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.tu_web_link)));
    startActivity(i);
  }

  public void showInternetDuplicateDialog() {
    // Passes an InternetDuplicateDialogRunnable to runOnMainThread; that runnable builds the
    // dialog, shows it and stores it in alertDialog2.
    runOnMainThread(new InternetDuplicateDialogRunnable(this));
  }

  public void resetTabs() {
    // Does nothing unless the sliding menu or the submenu is open; otherwise it closes both and
    // then calls expandMenu.
    if (isMainTabActive()) {
      MainTabActivity.closeSlidingMenu();
      if (MainTabActivity.isSubmenuVisible())
        MainTabActivity.hideSubmenu();
      expandMenu();
    }
  }

  /**
   * The main tab is active while the sliding menu or the settings submenu is open.
   */
  public boolean isMainTabActive() {
    return MainTabActivity.isSlidingMenuOpen() || MainTabActivity.isSubmenuVisible();
  }

  public void refreshTabs() {
    MainTabActivity.showInclude();
  }

  public void hideTabs() {
    MainTabActivity.hideInclude();
  }

  protected abstract void requestConfigReload();

  protected abstract void refreshContent();

  @Override
  public void refreshLocale() {
  }

  @Override
  public void showHome() {
    Intent i = new Intent();
    postStartNewActivity(MyProfileActivity.class, i);
  }

  @Override
  public void showLoginPage() {
    expandMenu();
    Intent i = new Intent();
    postStartNewActivity(LoginActivity.class, i);
  }

  @Override
  public void showLogoutPage() {
    // Switches to tab 0 and shows a toast; no profile data is cleared here.
    MainTabActivity.setCurrentTab(0);

    Context mainContext = getActivityContext();
    Toast.makeText(mainContext, "Log out", Toast.LENGTH_LONG).show();
  }

  @Override
  public void showSearch() {
    // After the organizer opens once, the flag makes further calls do nothing for as long as it
    // stays true.
    if (!AppSettings.organizerOpened) {
      Intent i = new Intent();
      postStartNewActivity(MyOrganizerActivity.class, i);
      AppSettings.organizerOpened = true;
    }

  }

  @Override
  public void expandMenu() {
  }

  @Override
  public void collapseMenu() {

  }

  /**
   * Each press clears one level: first open menus, then the sub-page flag, and only then default
   * back navigation. expandMenu runs in every case, even after super.onBackPressed.
   */
  @Override
  public void onBackPressed() {
    Log.d(logTag, "BaseStackActivity : onBackPressed");
    if (isMainTabActive()) {
      MainTabActivity.closeSlidingMenu();
      if (MainTabActivity.isSubmenuVisible())
        MainTabActivity.hideSubmenu();
    } else if (AppSettings.subPageOpen) {
      AppSettings.subPageOpen = false;
    } else {
      super.onBackPressed();
    }

    expandMenu();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // campusMainTab is assigned only here, so tab methods called before onCreate throw
    // NullPointerException. The cast needs the activity context to be a TabActivityGroup whose
    // parent is a MainTabActivity, otherwise it throws ClassCastException.
    MainTabActivity.setOrganizerActive();
    campusMainTab = (MainTabActivity) ((TabActivityGroup) getActivityContext()).getParent();
  }

  @Override
  protected void onResume() {
    // Login buttons and content are refreshed before super.onResume, and expandMenu runs only when
    // ProfileConfig.hasCode() is true.
    MainTabActivity.updateLoginButtons();
    refreshContent();
    super.onResume();
    if (ProfileConfig.hasCode()) {
      expandMenu();
    }
  }

  /**
   * Returns true in both cases that onBackPressed handles without calling super, and also when
   * g().d() is above zero.
   */
  @Override
  public boolean hasBackStackEntries() {
    Log.d(logTag, "BaseStackActivity : needManageOnBackStack");
    if (isMainTabActive() || AppSettings.subPageOpen || g().d() > 0) {
      return true;
    } else {
      return false;
    }
  }

  public void onTabEnter() {
    MainTabActivity.setOrganizerActive();
  }

  public void onTabExit() {
    MainTabActivity.setOrganizerInactive();
  }

  /**
   * Hides the keyboard when the input method is taking text and a view has focus. It returns true
   * for every touch, so each event is reported as consumed.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
    View focus = getCurrentFocus();
    if (imm.isAcceptingText() && focus != null) {
      imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }
    return true;
  }

  public void hideKeyboard() {
    View view = this.getCurrentFocus();
    if (view != null) {
      InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
      // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED, unlike the 0 flag
      // used in onTouchEvent.
      imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }
}
