/*
 * Hosts the app's tab host and a left sliding menu, keeping views and lists in static fields so
 * other screens can call the static helpers without holding this activity. onCreate binds the
 * views, builds the sliding menu, registers thirteen screen classes with TabActivityGroup, and
 * adds one tab per class. Each tab's intent carries its index in STACK_CURRENT_TAB. The static
 * helpers read fields that are set in bindViews and setupSlidingMenu, so they assume onCreate has
 * run. ProfileConfig.hasCode decides between the login and logout icon and whether the organizer
 * and profile buttons show.
 */
package com.android.tu;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import com.android.tu.account.ProfileAvatar;
import com.android.tu.account.ProfileConfig;
import com.android.tu.adapters.NavigationMenuAdapter;
import com.android.tu.settings.AppSettings;
import com.android.tu.settings.TUApplication;
import com.obdavel.stack_tab.BaseStackActivity;
import com.obdavel.stack_tab.TabActivityGroup;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.aldano.startup.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

public class MainTabActivity extends TabActivity {
    protected static FrameLayout contentFrame;
    /**
     * Set in onCreate to the most recently created instance, and used by updateNavigationDrawer to
     * reach the UI thread.
     */
    static Activity hostActivity;
    static ArrayList<String> menuTitles = new ArrayList<>();
    static ArrayList<Drawable> menuIcons = new ArrayList<>();
    static ArrayList<ProfileAvatar> menuItems = new ArrayList<>();
    static MainTabController controller;
    protected static SlidingMenu slidingMenu;
    protected static ListView menuListView;
    protected static ImageView menuButton;
    protected static ImageView settingsButton;
    protected static ImageView languageButton;
    protected static ImageView myOrganizerButton;
    protected static ImageView logoutButton;
    protected static ImageView profileButton;
    static NavigationMenuAdapter menuAdapter;
    private static TabHost tabHost = null;
    protected static RelativeLayout submenuLayout;
    protected static RelativeLayout includeLayout;
    protected ProfileAvatar avatar;
    private Locale locale;
    /**
     * stackClasses and stackExtras are parallel lists indexed by tab number, with one null extras
     * entry per class.
     */
    private List<Class<?>> activityClasses = new Stack<>();
    private List<Class<?>> stackClasses = new Stack<>();
    private List<Bundle> stackExtras = new Stack<Bundle>();
    private int initialTab = 0;
    View.OnClickListener menuClickListener = new MainTabClickListener(this);

    /**
     * Marks no sub page as open and resets the current stack's back stack before switching. It
     * then records the index in TabActivityGroup.currentTab. tabIndex refers to the tabs added by
     * setupTabs, 0 through 12.
     */
    public static void setCurrentTab(int tabIndex) {
        AppSettings.subPageOpen = false;
        if (slidingMenu.c())
            slidingMenu.b();
        resetBackStack();
        tabHost.setCurrentTab(tabIndex);
        TabActivityGroup.currentTab = tabIndex;
    }

    /**
     * context must implement MainTabController, or this cast throws ClassCastException. The most recent
     * caller replaces the previous one; screens register from onResume.
     */
    public static void setController(Context context) {
        controller = (MainTabController) context;
    }

    public static void setLogoutIcon(int drawableId) {
        logoutButton.setImageResource(drawableId);
    }

    public static boolean isSubmenuVisible() {
        // Only VISIBLE counts; INVISIBLE and GONE both return false.
        return submenuLayout.getVisibility() == View.VISIBLE ? true : false;
    }

    public static boolean isSlidingMenuOpen() {
        return slidingMenu.c();
    }

    public static void closeSlidingMenu() {
        if (slidingMenu.c()) {
            slidingMenu.b();
        }
    }

    public static void hideSubmenu() {
        runHideAnimation();
    }

    public static void showInclude(){ includeLayout.setVisibility(View.VISIBLE); }

    public static void hideInclude(){ includeLayout.setVisibility(View.GONE); }

    /**
     * A logged-in user sees the logout icon plus the organizer and profile buttons; otherwise the
     * login icon shows and both buttons are removed from the layout.
     */
    public static void updateLoginButtons() {
        if (ProfileConfig.hasCode()) {
            setLogoutIcon(R.drawable.btn_logout);
            myOrganizerButton.setVisibility(View.VISIBLE);
            profileButton.setVisibility(View.VISIBLE);
        } else {
            setLogoutIcon(R.drawable.btn_login);
            myOrganizerButton.setVisibility(View.GONE);
            profileButton.setVisibility(View.GONE);
        }
    }

    public static void setOrganizerInactive() {
        myOrganizerButton.setImageResource(R.drawable.btn_myorganizer_inactive);
    }

    public static void setOrganizerActive() {
        myOrganizerButton.setImageResource(R.drawable.btn_myorganizer);
    }

    /**
     * Tab n gets the tag and indicator "tab" + n: for example, the fourth class becomes "tab3"
     * with STACK_CURRENT_TAB 3. populateActivityClasses must run first, or no tabs are added.
     */
    private void setupTabs() {
        int count = 0;
        for (Class<?> clazz : stackClasses) {
            Intent intent = new Intent(this, TabActivityGroup.class);
            intent.putExtra("STACK_CURRENT_TAB", count);
            tabHost.addTab(tabHost.newTabSpec("tab" + count).setIndicator(
                    "tab" + count).setContent(intent));
            count++;
        }
    }

    /**
     * Reverses runShowAnimation. Logged in, three buttons animate; logged out, only language and
     * logout, with logout taking the second animation slot. It re-enables the content frame, menu
     * and organizer buttons that the show step disabled, and posts a follow-up task 500 ms later.
     */
    static void runHideAnimation() {
        if (ProfileConfig.hasCode()) {
            profileButton.setVisibility(View.VISIBLE);
            languageButton.startAnimation(TUApplication.hideFirstAnim);
            profileButton.startAnimation(TUApplication.hideSecondAnim);
            logoutButton.startAnimation(TUApplication.hideThirdAnim);
            settingsButton.setEnabled(false);
            // The logged-in and logged-out branches post different tasks.
            submenuLayout.postDelayed(new MainTabHideLoadingTask(), 500);
            contentFrame.setEnabled(true);
            menuButton.setEnabled(true);
            myOrganizerButton.setEnabled(true);
        } else {
            languageButton.startAnimation(TUApplication.hideFirstAnim);
            logoutButton.startAnimation(TUApplication.hideSecondAnim);
            settingsButton.setEnabled(false);
            submenuLayout.postDelayed(new MainTabHideLoadingRetryTask(), 500);
            contentFrame.setEnabled(true);
            menuButton.setEnabled(true);
            myOrganizerButton.setEnabled(true);
        }
    }

    /**
     * Makes the submenu visible before its delayed task runs. While the submenu is open, it
     * disables the content frame, menu button and organizer button so touches do not reach them.
     */
    static void runShowAnimation() {
        if (ProfileConfig.hasCode()) {
            languageButton.startAnimation(TUApplication.showFirstAnim);
            profileButton.startAnimation(TUApplication.showSecondAnim);
            logoutButton.startAnimation(TUApplication.showThirdAnim);
            settingsButton.setEnabled(false);
            submenuLayout.setVisibility(View.VISIBLE);
            submenuLayout.postDelayed(new MainTabEnableMenuTask(), 500);
            contentFrame.setEnabled(false);
            menuButton.setEnabled(false);
            myOrganizerButton.setEnabled(false);
        } else {
            // Logged out, the profile button is hidden and its animation cleared so it does not
            // play.
            profileButton.setVisibility(View.GONE);
            profileButton.clearAnimation();
            languageButton.startAnimation(TUApplication.showFirstAnim);
            logoutButton.startAnimation(TUApplication.showSecondAnim);
            settingsButton.setEnabled(false);
            submenuLayout.setVisibility(View.VISIBLE);
            submenuLayout.postDelayed(new MainTabEnableMenuRetryTask(), 500);
            contentFrame.setEnabled(false);
            menuButton.setEnabled(false);
            myOrganizerButton.setEnabled(false);
        }
    }

    private static void resetBackStack() {
        // Throws ClassCastException if the current stack activity is not a BaseStackActivity from
        // the stack_tab package.
        BaseStackActivity backActivity = (BaseStackActivity) TabActivityGroup.getCurrentStackActivity();
        backActivity.handleBackStack();
    }

    /**
     * The order here sets the tab indices and matches the icon order in loadMenuItems. Each class
     * gets a null extras entry before both lists go to TabActivityGroup.
     */
    public void populateActivityClasses() {
        activityClasses.add(HighlightActivity.class);
        activityClasses.add(AboutActivity.class);
        activityClasses.add(DirectoryActivity.class);
        activityClasses.add(FacultyActivity.class);
        activityClasses.add(CalendarActivity.class);
        activityClasses.add(InsuranceActivity.class);
        activityClasses.add(AtheleticsCategoryActivity.class);
        activityClasses.add(DormitoryActivity.class);
        activityClasses.add(NewsActivity.class);
        activityClasses.add(TransportationActivity.class);
        activityClasses.add(PrevilegeActivity.class);
        activityClasses.add(AlumniActivity.class);
        activityClasses.add(TuappstoreActivity.class);

        for (Class<?> clazz : activityClasses) {
            stackClasses.add(clazz);
            stackExtras.add(null);
        }

        TabActivityGroup.setActivityLists(stackClasses, stackExtras);
    }

    /**
     * Changes the locale on this activity's shared Resources configuration, so later resource
     * lookups use the language code passed in.
     */
    public void setLocale(String lang) {
        locale = new Locale(lang);
        Resources resources = this.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        resources.updateConfiguration(config, displayMetrics);
    }

    /**
     * updateLoginButtons runs last because it needs the buttons bound above.
     */
    public void bindViews() {
        tabHost = (TabHost) this.findViewById(android.R.id.tabhost);
        contentFrame = (FrameLayout) this.findViewById(android.R.id.tabcontent);
        menuButton = (ImageView) this.findViewById(R.id.menu_btn);
        myOrganizerButton = (ImageView) this.findViewById(R.id.myorganizer_btn);
        settingsButton = (ImageView) this.findViewById(R.id.settings_btn);
        languageButton = (ImageView) this.findViewById(R.id.language_btn);
        profileButton = (ImageView) this.findViewById(R.id.profile_btn);
        logoutButton = (ImageView) this.findViewById(R.id.logout_btn);
        includeLayout = (RelativeLayout) this.findViewById(R.id.include);
        submenuLayout = (RelativeLayout) this.findViewById(R.id.submenu_layout);

        menuButton.setOnClickListener(menuClickListener);
        myOrganizerButton.setOnClickListener(menuClickListener);
        settingsButton.setOnClickListener(menuClickListener);
        languageButton.setOnClickListener(menuClickListener);
        profileButton.setOnClickListener(menuClickListener);
        logoutButton.setOnClickListener(menuClickListener);

        updateLoginButtons();
    }

    public void setLanguageIcon(int drawableId) {
        languageButton.setImageResource(drawableId);
    }

    public void setupSlidingMenu() {
        // The menu data is loaded before the list view exists, so MainTabRefreshTask has items to
        // show.
        loadMenuItems();
        slidingMenu = new SlidingMenu(this);

        slidingMenu.setMode(SlidingMenu.LEFT);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        slidingMenu.setBehindScrollScale(0.25f);
        slidingMenu.setBehindOffsetRes(R.dimen.sliding_menu_offset);
        slidingMenu.setFadeDegree(0.35f);
        slidingMenu.a(this, 0);
        slidingMenu.setMenu(R.layout.tu_sliding_menu);
        // The list is looked up after setMenu has inflated the menu layout.
        menuListView = (ListView) slidingMenu.findViewById(R.id.menulistview);

        runOnUiThread(new MainTabRefreshTask(this));

        menuListView.setOnItemClickListener(new MainTabItemClickListener(this));
    }

    protected void updateNavigationDrawer() {
        hostActivity.runOnUiThread(new NavigationDrawerUpdateTask(this));
    }

    /**
     * Titles come from the sliding_menu array and pair with icons by index. The array must not
     * have more than the 13 icons, or menuIcons.get throws. The static lists are cleared and
     * refilled.
     */
    public void loadMenuItems() {
        menuTitles.clear();
        menuIcons.clear();
        menuItems.clear();
        Collections.addAll(menuTitles, getResources().getStringArray(R.array.sliding_menu));
        menuIcons.add(getResources().getDrawable(R.drawable.selector_home));
        menuIcons.add(getResources().getDrawable(R.drawable.selector_about));
        menuIcons.add(getResources().getDrawable(R.drawable.selector_directory));
        menuIcons.add(getResources().getDrawable(R.drawable.selector_faculties));
        menuIcons.add(getResources().getDrawable(R.drawable.selector_calendar));
        menuIcons.add(getResources().getDrawable(R.drawable.selector_insurance));
        menuIcons.add(getResources().getDrawable(R.drawable.selector_athelics));
        menuIcons.add(getResources().getDrawable(R.drawable.selector_dormitory));
        menuIcons.add(getResources().getDrawable(R.drawable.selector_news));
        menuIcons.add(getResources().getDrawable(R.drawable.selector_transportation));
        menuIcons.add(getResources().getDrawable(R.drawable.selector_previlege));
        menuIcons.add(getResources().getDrawable(R.drawable.selector_alumni));
        menuIcons.add(getResources().getDrawable(R.drawable.selector_tuappstore));

        // The loop is bounded by the title count, and each title takes the icon at the same index.
        for (int ndx = 0; ndx < menuTitles.size(); ndx++) {
            avatar = new ProfileAvatar();
            avatar.setName(menuTitles.get(ndx));
            avatar.setImage(menuIcons.get(ndx));
            menuItems.add(avatar);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maintab_layout);
        // hostActivity and tabHost are set before bindViews and setupSlidingMenu, which depend on
        // them.
        hostActivity = this;
        tabHost = getTabHost();
        bindViews();
        setupSlidingMenu();

        // currentTab is set to the initial tab before any tab is added.
        TabActivityGroup.currentTab = initialTab;
        populateActivityClasses();
        setupTabs();

        if (ProfileConfig.hasCode())
            setLogoutIcon(R.drawable.btn_logout);
        else
            setLogoutIcon(R.drawable.btn_login);

        // Checking row 0 marks the first menu entry, which lines up with tab 0.
        menuListView.setItemChecked(0, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the login-dependent buttons each time the activity returns, since login state
        // may have changed in another screen.
        updateLoginButtons();
    }
}
