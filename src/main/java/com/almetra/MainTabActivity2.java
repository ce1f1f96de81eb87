package com.almetra;

import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import Utilities.ColorParser;
import Utilities.DensityUtils;

import app.page.BasePageActivity;
import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import com.obdavel.stack_tab.TabActivityGroup;
import com.almetra.config.ComponentConfig;
import com.almetra.config.TabBarConfig;
import com.almetra.storage.AldanoApp;
import com.almetra.updatecheck.UpdateCheckConnection;
import com.almetra.updatecheck.UpdateCheckService;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.List;
import java.util.Stack;

/**
 * The tab bar page (component tab_bar_ctr): one TabActivityGroup stack per tab page of the config
 * (page_guids), under a footer bar drawn from each tab page's tab bar settings.
 */
public class MainTabActivity2 extends TabActivity {
	final UpdateCheckConnection updateCheckConnection = new UpdateCheckConnection();
	private static boolean menuTabActive = false;
	private static long tabSwitchLockedUntil = 0;

	TabHost tabHost = null;
	LinearLayout tabBar = null;
	List<String> tabPageIds = new Stack<String>();
	List<View> tabViews = new Stack<View>();
	private com.b.a.b.g_2 imageLoader = com.b.a.b.g_2.a();
	private com.b.a.b.d_2 displayOptions;

	/**
	 * True while the selected tab shows a menu page.
	 */
	public static boolean isMenuTabActive() {
		return menuTabActive;
	}

	/**
	 * Tab taps are ignored for the next ms milliseconds.
	 */
	public static void lockTabSwitchFor(int ms) {
		tabSwitchLockedUntil = SystemClock.uptimeMillis() + ms;
	}

	public void switchTab(int index) {
		if (SystemClock.uptimeMillis() < tabSwitchLockedUntil) {
			return;
		}
		TabActivityGroup.currentTab = index;
		tabHost.setCurrentTab(index);
		menuTabActive = AldanoApp.getPageComponent(tabPageIds.get(index)).componentId.equals("menu_page");
		updateTabStyles(index);
	}

	/**
	 * Each tab shows its highlight icon, background and title colour when selected, its normal
	 * ones otherwise.
	 */
	void updateTabStyles(int selectedTab) {
		for (int i = 0; i < tabViews.size(); i++) {
			View view = tabViews.get(i);
			TabBarConfig tab = AldanoApp.getPageComponent(tabPageIds.get(i)).properties.tabbarControl;
			ImageView background = (ImageView) view.findViewById(ViewIds.footer_tab_navigation_bg);
			ImageView icon = (ImageView) view.findViewById(ViewIds.footer_tab_navigation_menu_icon);
			TextView title = (TextView) view.findViewById(ViewIds.footer_tab_navigation_menu_text);
			boolean selected = i == selectedTab;
			imageLoader.a(AldanoApp.getResourceUrl(selected ? tab.tabBarHighlightBgIconImageId : tab.tabBarNormalBgIconImageId),
					background, displayOptions);
			imageLoader.a(AldanoApp.getResourceUrl(selected ? tab.tabBarHighlightIconImageId : tab.tabBarNormalIconImageId),
					icon, displayOptions);
			try {
				title.setTextColor(ColorParser.parseRgbaColor(selected ? tab.tabBarTitleHighlightColor : tab.tabBarTitleNormalColor));
			} catch (Exception e) {
			}
		}
	}

	public void hideTabBar() {
		tabBar.setVisibility(View.GONE);
	}

	/**
	 * A one-tab app keeps its bar hidden.
	 */
	public void showTabBar() {
		if (tabViews.size() > 1) {
			tabBar.setVisibility(View.VISIBLE);
		}
	}

	public void setSensorOrientation() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
	}

	public void setPortraitOrientation() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	/**
	 * A child page that plays media may turn with the device while it is open.
	 */
	public void onChildPageCreated() {
		setSensorOrientation();
	}

	public void onChildPageDestroyed() {
		setPortraitOrientation();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.almetra_tab_navigation_layout);
		tabHost = getTabHost();
		tabBar = (LinearLayout) findViewById(ViewIds.footer_tab_navigation_bar);
		displayOptions = new com.b.a.b.f_2().a(new SimpleBitmapDisplayer()).c(DrawableRes.transparent_bg)
				.b(DrawableRes.transparent_bg).b(true).a(Bitmap.Config.RGB_565).c();

		ComponentConfig tabBarPage = AldanoApp.getPageComponent(getIntent().getStringExtra("page_id"));

		// A navbar container tab shows the page it links to.
		List<Class<?>> classes = new Stack<Class<?>>();
		List<Bundle> extras = new Stack<Bundle>();
		for (String pageId : tabBarPage.properties.myPageConfig.pageGuids) {
			ComponentConfig tabPage = AldanoApp.getPageComponent(pageId);
			if (tabPage.componentId.equals("navbar_ctr")) {
				pageId = tabPage.properties.myPageConfig.rootPageId;
			}
			tabPageIds.add(pageId);
			classes.add(BasePageActivity.getPageClass(pageId));
			extras.add(BasePageActivity.createPageBundle(pageId));
		}
		// A pending deep link travels to the tab roots as page_id2013.
		if (AldanoApp.memberCode.length() > 0) {
			TabActivityGroup.setActivityListsWithPageId(classes, extras, AldanoApp.memberCode);
		} else {
			TabActivityGroup.setActivityLists(classes, extras);
		}

		int tabBarHeight = (int) DensityUtils.dpToPx(Integer.parseInt(getResources().getString(StringIds.tabbar_height)), this);
		tabBar.getLayoutParams().height = tabBarHeight;
		LayoutInflater inflater = LayoutInflater.from(this);
		for (int i = 0; i < tabPageIds.size(); i++) {
			Intent intent = new Intent(this, TabActivityGroup.class);
			intent.putExtra("STACK_CURRENT_TAB", i);
			tabHost.addTab(tabHost.newTabSpec("tab" + i).setIndicator("tab" + i).setContent(intent));

			View view = inflater.inflate(LayoutIds.almetra_item_footer_tabbar_navigation_menu_layout, tabBar, false);
			TextView title = (TextView) view.findViewById(ViewIds.footer_tab_navigation_menu_text);
			title.setText(AldanoApp.getPageComponent(tabPageIds.get(i)).properties.menuPage.menuTitleName);
			view.setLayoutParams(new LinearLayout.LayoutParams(0, tabBarHeight, 1));
			view.setOnClickListener(new TabClickListener(this, i));
			tabBar.addView(view);
			tabViews.add(view);
		}
		if (tabViews.size() <= 1) {
			hideTabBar();
		}
		switchTab(0);

		// The version check polls while the tab bar is up: started for its first check, bound to
		// keep polling.
		Intent updateCheck = new Intent(this, UpdateCheckService.class);
		startService(updateCheck);
		bindService(updateCheck, updateCheckConnection, BIND_AUTO_CREATE);
	}

	@Override
	protected void onDestroy() {
		unbindService(updateCheckConnection);
		super.onDestroy();
	}
}
