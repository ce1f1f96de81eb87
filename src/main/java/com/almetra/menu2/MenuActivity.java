/*
 * Shows a configurable menu page and opens the page behind each tapped item. onCreate picks the
 * layout, finds the views and reads colours. onResume then runs setupMenu for as long as
 * needsRefresh is set. setupMenu copies the configured page keys, may append an order-history
 * page, lists the special detail pages and places one fragment chosen by the style name. Every
 * click callback from those fragments funnels into openMenuItem. That method treats a position as
 * an index into menuKeys followed by specialPageKeys, so both lists must stay as setupMenu built
 * them while the menu is shown.
 */
package com.almetra.menu2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.af;
import android.support.v4.app.u;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import app.apikeys.ApiKeyLookup;
import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.obdavel.stack_tab.TabActivityGroup;
import com.almetra.MainTabActivity2;
import com.almetra.base.TopNavigationBase;
import com.almetra.adapter.MenuListGridAdapter;
import com.almetra.config.ComponentConfig;
import com.almetra.config.ComponentProperties;
import com.almetra.storage.AldanoApp;
import com.almetra.storage.UserPrefs;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;
import java.util.Stack;

public class MenuActivity extends TopNavigationBase implements MenuPageListener, FragmentListener, OnCategoryClickListener, InsertListListener,
	OnInsertItemClickListener, VerticalMenuListener, OnMenuItemClickListener,
	MetroRibbonListener, OnRibbonItemClickListener, OnActionClickListener,
	OnMenuItemSelectedListener, com.almetra.menu.MenuPageListener,
	MenuItemSelectListener2 {
	
	
	LinearLayout topNavigationBar;
	/**
	 * Set until a non-empty menu has been built; onResume builds it while set.
	 */
	boolean needsRefresh = true;
	Fragment currentFragment;
	MainTabActivity2 parentTabGroup;
	
	LinearLayout menuListLayout;
	String menuBackgroundColor = "#ff000000";
	
	final int defaultColumns = 3;
	ScrollView scrollView = null;
	LinearLayout contentLayout = null;
    
    MenuListGridAdapter menuLoader = null;
    /**
     * Page ids of the regular menu items; a click position below its size indexes it directly.
     * setupMenu replaces this list on each run.
     */
    List<String> menuKeys = new Stack<String>();
    /**
     * Flags for extra detail pages that follow the regular items: position menuKeys.size() + i
     * maps to entry i.
     */
    List<String> specialPageKeys = new Stack<String>();

	u fragmentManager = g();
	af fragmentTransaction;
	
	int startIndex = 1;
	List<ComponentProperties> menuItems = new Stack<ComponentProperties>();
	
	/**
	 * Resolves a click position to a page: the component id of the page config chooses between the
	 * scanner, login-gated pages, a product detail intent and a plain detail page. A position past
	 * menuKeys makes the get throw, and the catch then handles the special pages.
	 */
	private void openMenuItem(int position) 
	{
		try {
			String pageKey = menuKeys.get(position);
			
			ComponentConfig uiObjectConfig = AldanoApp.getPageComponent(pageKey);
			
			if (uiObjectConfig.componentId.equals("scanner_page")) {
				// Blocks tab switching for 2000 before forwarding, so the scanner opens without a
				// tab change racing it.
				MainTabActivity2.lockTabSwitchFor(2000);
				forwardIntent(null);
			} else if (uiObjectConfig.componentId.equals("setting_page") || uiObjectConfig.componentId.equals("form_custom_page")) {
				// Setting and custom form pages open only for a logged-in user; otherwise
				// checkLoginRequired(true) runs instead.
				if (UserPrefs.isLoggedIn()) {
					startDetailPage(pageKey, null);
				} else {
					checkLoginRequired(true);
				}
			} else if (uiObjectConfig.componentId.equals("product_detail_page")) {
				// A product detail page opens with a fixed item id and type id "300", plus the
				// applayout id of the tapped page.
				Intent detailPageIntent = new Intent();
				detailPageIntent.putExtra("parent_navbar_bg", getTopBarBgUrl());
				detailPageIntent.putExtra("is_detail_page", true);
				detailPageIntent.putExtra("detail_page_item_id", "13986787921131");
				detailPageIntent.putExtra("detail_page_type_id", "300");
				// When this menu itself is the wallet page, its own applayout id is also passed
				// under the extra key as spelled.
				if (getPageSettings().componentId.equals("my_wallet_page")) {
					detailPageIntent.putExtra("force_applayotu_id_analytic", getPageSettings().applayoutId);
				}
				detailPageIntent.putExtra("detail_applayout_id", uiObjectConfig.applayoutId);
				startDetailPage(pageKey, detailPageIntent);
			} else {
				startDetailPage(pageKey, null);
				Log.d("MenuActivity", "onMenuItemClick() : " + pageKey + " uiObject : " + uiObjectConfig.toString());
			}
		} catch (Exception e) {
			// Positions past the regular menu keys belong to the special pages
			Log.d("MenuActivity", "onMenuItemClick() error : " + e.getMessage());
			// Any exception in the try block lands here, but only a position past menuKeys goes
			// on. A position past both lists throws again from this get.
			if (position < menuKeys.size()) {
				return;
			}
			// With 4 menu keys and both special pages present, position 4 gives
			// "is_detail_paypal_page" and position 5 gives "is_detail_nfc_page".
			String specialPageKey = specialPageKeys.get(position - menuKeys.size());
			
			if (specialPageKey.equals("is_detail_paypal_page")) {
				// Login and the api code are checked again at click time, and the position must be
				// the first special slot, which is where setupMenu puts this flag. Otherwise the
				// tap does nothing.
				if (AldanoApp.isLoggedIn && ApiKeyLookup.getApiCode() != null && position == menuKeys.size()) {
					Intent detailPageIntent = new Intent();
					detailPageIntent.putExtra("parent_navbar_bg", getTopBarBgUrl());
					detailPageIntent.putExtra("is_detail_page", true);
					detailPageIntent.putExtra("is_detail_paypal_page", true);
					detailPageIntent.putExtra("detail_page_item_id", ApiKeyLookup.getApiCode());
					// Special pages open under this menu page's own page id, marked through the
					// intent extras rather than by a separate page key.
					startDetailPage(getPageSettings().pageId, detailPageIntent);
				}
			}
			else if (specialPageKey.equals("is_detail_nfc_page")) {
				Intent detailPageIntent = new Intent();
				detailPageIntent.putExtra("parent_navbar_bg", getTopBarBgUrl());
				detailPageIntent.putExtra("is_detail_page", true);
				detailPageIntent.putExtra("is_detail_nfc_page", true);
				detailPageIntent.putExtra("detail_page_type_id", "1");
				startDetailPage(getPageSettings().pageId, detailPageIntent);
			}
		}
	}
	
	/**
	 * Builds the menu from the page config and places the fragment that matches componentStyle. It
	 * must run after onCreate has found menuListLayout, which onResume guarantees.
	 */
	private void setupMenu() {
		// A copy: the order-history key added below must not go into the shared page config.
		menuKeys = getPageSettings().properties.myPageConfig.menuItemGuidList == null ? null
				: new Stack<String>();
		if (menuKeys != null) {
			menuKeys.addAll(getPageSettings().properties.myPageConfig.menuItemGuidList);
		}

		// menuColor must not be null, since isEmpty is called on it. Only the first
		// comma-separated value is used, so "#FF0000,#00FF00" gives "#FF0000".
		String menuColor = getPageSettings().properties.myPageConfig.iconBgColor;

		String menuBgColor = "#E4E4E444";
		if (!menuColor.isEmpty()) {
			menuBgColor = menuColor.split(",")[0];
		}

		// A missing key list becomes an empty one, so the loop below and the emptiness check never
		// see null.
		if (menuKeys == null) {
			menuKeys = new Stack<String>();
		}

		String orderPageKey = "";


		// The last product or product-category item wins: an applayoutId of 12 yields the key
		// "order_history_page.12".
		for (String menuKey : menuKeys) {
			ComponentConfig menuItem = AldanoApp.getPageComponent(menuKey);
			if (menuItem.componentId.equals("product_page") || menuItem.componentId.equals("product_category_page")) {
				orderPageKey = "order_history_page." + menuItem.applayoutId;
			}
		}

		// The order-history page id is appended after the loop because adding to menuKeys while
		// iterating it would throw ConcurrentModificationException.
		if (orderPageKey.length() > 0) {
			String orderPageId = AldanoApp.getPageId(orderPageKey);
			menuKeys.add(orderPageId);
		}

		// Order matters: the paypal flag goes first, matching the position == menuKeys.size()
		// check in openMenuItem.
		specialPageKeys = new Stack<String>();

		if (AldanoApp.isLoggedIn && ApiKeyLookup.getApiCode() != null) {
			specialPageKeys.add("is_detail_paypal_page");
		}
		if (AldanoApp.isRegistered) {
			specialPageKeys.add("is_detail_nfc_page");
		}

		menuListLayout.setVisibility(View.VISIBLE);

		// A menu with no keys or no style is hidden and needsRefresh stays set, so the next
		// onResume tries again.
		if (menuKeys == null || menuKeys.size() <= 0 || getPageSettings().properties.myPageConfig.componentStyle == null || getPageSettings().properties.myPageConfig.componentStyle.length() <= 0) {
			showEmptyMenu();
		} else {
			// Only this style name is matched regardless of case. It and the ribbon style place a
			// fragment only when componentPosition is non-empty.
			if (getPageSettings().properties.myPageConfig.componentStyle.equalsIgnoreCase("menu_square_simple_box")) {
				if(!getPageSettings().properties.myPageConfig.componentPosition.isEmpty()) {
					Log.d("component_position",getPageSettings().properties.myPageConfig.componentPosition);
					// menuBackgroundColor is passed in the position the fragments name menuTitle.
					// Each branch hands its fragment, together with ViewIds.linear_listview_menu,
					// to the same sequence of calls on fragmentManager.
					currentFragment = new MetroFragment(getActivityContext(), menuKeys, specialPageKeys, getPageSettings().properties.myPageConfig.componentStyle, themeIntent, menuBackgroundColor, getPageSettings(), menuBgColor,getPageSettings().properties.myPageConfig.componentPosition);
					fragmentTransaction = fragmentManager.a();
					fragmentTransaction.a(ViewIds.linear_listview_menu, currentFragment);
					fragmentTransaction.a();
				}
			} else if (getPageSettings().properties.myPageConfig.componentStyle.equals("menu_metro_ribbon")) {
				if(!getPageSettings().properties.myPageConfig.componentPosition.isEmpty()) {
					currentFragment = new MetroRibbonFragment(getActivityContext(), menuKeys, specialPageKeys, getPageSettings().properties.myPageConfig.componentStyle, themeIntent, menuBackgroundColor, getPageSettings(), menuBgColor,getPageSettings().properties.myPageConfig.componentPosition);
					fragmentTransaction = fragmentManager.a();
					fragmentTransaction.a(ViewIds.linear_listview_menu, currentFragment);
					fragmentTransaction.a();
				}
			} else if (getPageSettings().properties.myPageConfig.componentStyle.equals("menu_flat_list")) {
				currentFragment = new FlatListFragment(getActivityContext(), menuKeys, specialPageKeys, getPageSettings().properties.myPageConfig.componentStyle, themeIntent, menuBackgroundColor, getPageSettings(), menuBgColor);
				fragmentTransaction = fragmentManager.a();
				fragmentTransaction.a(ViewIds.linear_listview_menu, currentFragment);
				fragmentTransaction.a();
			} else if (getPageSettings().properties.myPageConfig.componentStyle.equals("menu_side_list")) {
				currentFragment = new InsertListFragment(getActivityContext(), menuKeys, specialPageKeys, getPageSettings().properties.myPageConfig.componentStyle, themeIntent, menuBackgroundColor, getPageSettings(), topNavigationBar,menuBgColor);
				fragmentTransaction = fragmentManager.a();
				fragmentTransaction.a(ViewIds.linear_listview_menu, currentFragment);
				fragmentTransaction.a();
			} else if(getPageSettings().properties.myPageConfig.componentStyle.equals("menu_verticenter")) {
				currentFragment = new VerticalMenuFragment(getActivityContext(), menuKeys, specialPageKeys, getPageSettings().properties.myPageConfig.componentStyle, themeIntent, menuBackgroundColor, getPageSettings());
				fragmentTransaction = fragmentManager.a();
				fragmentTransaction.a(ViewIds.linear_listview_menu, currentFragment);
				fragmentTransaction.a();
			} else if (getPageSettings().properties.myPageConfig.componentStyle.equals("menu_page_style_slide_menu") || getPageSettings().properties.myPageConfig.componentStyle.equals("menu_page_style_single_slide") || getPageSettings().properties.myPageConfig.componentStyle.equals("menu_page_style_slide_8box")) {
				currentFragment = new MenuSlideFragment(getActivityContext(), menuKeys, specialPageKeys, getPageSettings().properties.myPageConfig.componentStyle, themeIntent, menuBackgroundColor, getPageSettings(), menuBgColor);
				fragmentTransaction = fragmentManager.a();
				fragmentTransaction.a(ViewIds.linear_listview_menu, currentFragment);
				fragmentTransaction.a();
			} else {
				// Any unrecognised style falls back to MenuFragment with 3 columns. That fragment
				// inflates a view only for its own list and grid style names.
				currentFragment = new MenuFragment(defaultColumns, getActivityContext(), menuKeys, specialPageKeys, getPageSettings().properties.myPageConfig.componentStyle, themeIntent, menuBackgroundColor, getPageSettings(), menuBgColor);
				fragmentTransaction = fragmentManager.a();
				fragmentTransaction.a(ViewIds.linear_listview_menu, currentFragment);
				fragmentTransaction.a();
			}
			// Set once a style branch was reached, even when the square or ribbon branch placed
			// nothing because componentPosition was empty.
			needsRefresh = false;
		}
	}
	
	@Override
	protected void setupButtons() {
		refreshTopBarBackground();

		// A non-blank title image key takes precedence over the title text. trim makes
		// whitespace-only values count as empty.
		if (getPageSettings().properties.myPageConfig.pageTitleImageId.trim().length() > 0) {
			setLogoFromKey(getPageSettings().properties.myPageConfig.pageTitleImageId);
		} else if (getPageSettings().properties.myPageConfig.pageTitleName.trim().length() > 0) {
			setTitle(getPageSettings().properties.myPageConfig.pageTitleName);
		}

		// For one device model value the left image is set to the bundled transparent logo.
		if (AldanoApp.deviceModel.equalsIgnoreCase("l0j5OkBpd4zbWJ3oLyUKnlAvonUw7mxi")) {
			setLeftImage(BitmapFactory.decodeResource(this.getResources(), DrawableRes.logo_tran));
		}
	}
	
	@Override
	protected void initData() {
	
	}

	/**
	 * A page without menu keys or style shows no menu.
	 */
	void showEmptyMenu() {
		menuListLayout.setVisibility(View.GONE);
	}
	
	@Override
	public void onRightButtonClick() {
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// That device model gets its own layout, whose background depends on whether the device
		// has a permanent menu key.
		if (AldanoApp.deviceModel.equals("PvqMphbXHCYGUAhlmR1UjMoT2wuYgYpH")) {
			setContentView(LayoutIds.aldano_cu_games_menu);

			RelativeLayout backgroundImage = (RelativeLayout) findViewById(ViewIds.background_cu_games_image);

			boolean hasMenuKey = ViewConfiguration.get(this).hasPermanentMenuKey();
			if (hasMenuKey) {
				backgroundImage.setBackgroundResource(DrawableRes.bg_mainmenu_without_navigate);
			} else {
				backgroundImage.setBackgroundResource(DrawableRes.bg_mainmenu_with_navigate);
			}

		} else {
			setContentView(LayoutIds.almetra_menu_component_layout);
		}

		
		super.onCreate(savedInstanceState);
		Log.w("MenuActivity", "onCreate");
		
		topNavigationBar = (LinearLayout) findViewById(ViewIds.top_navigation_bar);
		// getActivityContext must return a TabActivityGroup whose parent is a MainTabActivity2, or
		// these casts throw ClassCastException.
		parentTabGroup = (MainTabActivity2) ((TabActivityGroup) getActivityContext()).getParent();
		
		// Images are shown through a FadeInBitmapDisplayer with an 800 ms fade.
		imageOptions = new com.b.a.b.f_2().a(new FadeInBitmapDisplayer(800)).c(DrawableRes.transparent_bg).a(ImageScaleType.EXACTLY).b(DrawableRes.transparent_bg).b(true).a(Bitmap.Config.RGB_565).c();

		
		setupButtons();
		initData();
		// setupMenu needs this layout, and it is found here before onResume can call setupMenu.
		menuListLayout = (LinearLayout) findViewById(ViewIds.linear_listview_menu);
		
		// Set background color
		if (getPageSettings().properties.myPageConfig.menuTitleNormalColor.trim().length() > 0) {
			menuBackgroundColor = getPageSettings().properties.myPageConfig.menuTitleNormalColor.trim();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (menuLoader != null) {
			menuLoader.release();
		}
	}
	
	@Override
	protected void onPause() 
	{
		super.onPause();
		Log.d("MenuActivity", "_menuSlideFragment onPause()");
	}
	
	
	
	@Override
	protected void onResume() {
		super.onResume();
		Log.d("MenuActivity", "onResume()");
		
		// Once a menu has been built, later resumes keep the existing fragment instead of adding
		// another.
		if (needsRefresh) {
			setupMenu();
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		Log.d("MenuActivity", "_menuSlideFragment onStop()");
	}
	
	@Override
	public void requestConfigReload() {
		
		
	}

	/**
	 * Every fragment callback below routes to openMenuItem, so all menu styles share one position
	 * scheme.
	 */
	@Override
	public void onCategoryClick(int position) {
		onMenuItemClick(position);
	}

	@Override
	public void onMenuItemClick(int position) {
		openMenuItem(position);
	}

	@Override
	public void onItemSelected2(int i) {
		openMenuItem(i);
	}
	
	@Override
	public void onInsertItemClick(int position) {
		onMenuItemClick(position);
	}
	
	@Override
	public void onRibbonItemClick(int position) {
		onMenuItemClick(position);
		
	}

	@Override
	public void onItemSelected(int i) {
		onMenuItemClick(i);
	}

	@Override
	public void onMenuItemSelected(int i) {
		onMenuItemClick(i);
	}

	@Override
	public void onActionClick(int i) {
		onMenuItemClick(i);
		
	}
	
	
}
