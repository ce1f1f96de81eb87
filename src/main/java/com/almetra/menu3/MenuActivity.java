/*
 * Shows a sliding sheet of menu buttons and returns the chosen action to its caller as a result
 * code. onCreate builds menuItems from intent flags, fills a title and description chosen by the
 * page_id extra, and adds a MenuPagingFragment, whose fragments read menuItems back from this
 * activity. A grid click reaches onMenuItemSelected, which sets a result code and closes the
 * sheet; the background button and the back key close it without setting one.
 */
package com.almetra.menu3;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.af;
import android.support.v4.app.p;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resources.values.AnimRes;
import app.resources.ArrayResources;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import com.almetra.storage.AldanoApp;
import com.almetra.storage.PageConstants;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Stack;

public class MenuActivity extends p implements MenuItemListener {

	private Button closeButton;
	private RelativeLayout textContainer;
	private TextView titleView;
	private TextView descView;

	private MenuPagingFragment pagerFragment;
	/**
	 * Filled by loadMenuItems in slot order; MenuPagingFragment counts it and MenuGridFragment
	 * reads its cells from it.
	 */
	public List<MenuItem2> menuItems = new Stack<MenuItem2>();

	/**
	 * The first true boolean extra, in the order tested, picks a six-slot flag set; each set slot
	 * i adds an item with icon PageConstants.menuItemIds[i] and id
	 * PageConstants.menuRequestCodes[i]. For example menu_pro sets slots 1 and 5, giving two
	 * items; with no matching extra the list stays empty.
	 */
	private void loadMenuItems() {
		if (getIntent() != null) {
			boolean[] b = null;
			if (getIntent().getBooleanExtra("menu_only_next", false)) {
				b = new boolean[] { false, false, false, false, true, false };
			} else if (getIntent().getBooleanExtra("menu_pro", false)) {
				b = new boolean[] { false, true, false, false, false, true };
			} else if (getIntent().getBooleanExtra("menu_pro_refresh", false)) {
				b = new boolean[] { false, true, false, true, false, true };
			} else if (getIntent().getBooleanExtra("menu_m_in_pro", false)) {
				b = new boolean[] { true, true, false, false, false, true };
			} else if (getIntent().getBooleanExtra("menu_m_in_pro_refresh", false)) {
				b = new boolean[] { true, true, false, true, false, true };
			} else if (getIntent().getBooleanExtra("menu_only_logout", false)) {
				b = new boolean[] { false, false, false, false, false, true };
			}
			if (b != null) {

				for (int i = 0; i < PageConstants.menuRequestCodes.length; i++) {
					if (b[i]) {
						Log.d("MenuDialog2", "" + PageConstants.menuItemIds[i]);
						MenuItem2 item = new MenuItem2();
						item.setIconRes(PageConstants.menuItemIds[i]);
						item.setId(PageConstants.menuRequestCodes[i]);
						menuItems.add(item);
					}
				}
			}
		}
	}

	/**
	 * Picks an index into the title_menu_text and desc_menu_text arrays from page_id; without
	 * extras or without page_id the text block is hidden and no text is set.
	 */
	private void setupTexts() {

		int index = 0;

		if (getIntent().getExtras() != null) {
			if (getIntent().getExtras().containsKey("page_id")) {
				titleView = (TextView) findViewById(ViewIds.title_textview);
				descView = (TextView) findViewById(ViewIds.desc_textview);
				String pageId = getIntent().getExtras().getString("page_id");

				// Exact ids are tested before the PageConstants type sets and the first match
				// wins; store_page gives index 4, so titles[4] and descs[4] are shown.
				if (pageId.equals("about_app_page")) {
					index = 0;
				} else if (pageId.equals("highlight_page")) {
					index = 1;
				} else if (pageId.equals("store_page")) {
					index = 4;
				} else if (pageId.equals("facebook_brand_page")) {
					index = 5;
				} else if (pageId.equals("my_wallet_page")) {
					index = 8;
				} else if (pageId.equals("notification_page")) {
					index = 11;
				} else if (pageId.equals("scanner_page")) {
					index = 12;
				} else if (pageId.equals("nearby_page")) {
					index = 7;
				} else if (pageId.equals("menu_page")) {
					index = 14;
				} else if (pageId.equals("setting_page")) {
					index = 16;
				} else if (pageId.equals("login_page")) {
					index = 17;
				} else if (pageId.equals("signup_page")) {
					index = 18;
				} else if (pageId.equals("form_custom_page")) {
					index = 20;
				} else if (PageConstants.newsPageTypes.contains(pageId)) {
					index = 2;
				} else if (PageConstants.couponPageTypes.contains(pageId)) {
					index = 3;
				} else if (PageConstants.stampCardPageTypes.contains(pageId)) {
					index = 6;
				} else if (PageConstants.brandPageTypes.contains(pageId)) {
					index = 9;
				} else if (PageConstants.galleryPageTypes.contains(pageId)) {
					index = 10;
				} else if (PageConstants.sppProPageTypes.contains(pageId)) {
					index = 13;
				} else if (PageConstants.memberCardPageTypes.contains(pageId)) {
					index = 19;
				} else if (PageConstants.contentPageTypes.contains(pageId)) {
					index = 15;
				} else if (pageId.equals("website_page")) {
					index = 22;
				} else if (pageId.equals("youtube_page")) {
					index = 23;
				} else if (pageId.equals("twitter_page")) {
					index = 24;
				} else if (PageConstants.productPageTypes.contains(pageId)) {
					index = 25;
				} else if (pageId.equals("booking_page")) {
					index = 26;
				} else if (pageId.equals("contact_page")) {
					index = 27;
				} else if (PageConstants.informationPageTypes.contains(pageId)) {
					index = 28;
				} else if (PageConstants.newsPressPageTypes.contains(pageId)) {
					index = 29;
				} else{
					textContainer = (RelativeLayout) findViewById(ViewIds.relative_menu_text);
					textContainer.setVisibility(View.GONE);;
				}
				
				String[] titles = getResources().getStringArray(ArrayResources.title_menu_text);
				
				// When loadCount is not 1 the title is also colored from
				// menudialog_title_page_color, and index 13 takes its text from
				// menudialog_title_page instead of the array.
				if(AldanoApp.loadCount != 1){
					
					if(index==13 ){
						String title = getResources().getString(StringIds.menudialog_title_page);
						titleView.setText(title);
						title = getResources().getString(StringIds.menudialog_title_page_color);
						titleView.setTextColor(Color.parseColor(title));				
					}
					else{
						Log.d("title_arr", index + ", "+ titles[index]);
						titleView.setText(titles[index]);
						String title = getResources().getString(StringIds.menudialog_title_page_color);
						titleView.setTextColor(Color.parseColor(title));
					}
				}
				else{					
					titleView.setText(titles[index]);		
				}
				String[] descs = getResources().getStringArray(ArrayResources.desc_menu_text);
				descView.setText(descs[index]);
			} else {
				textContainer = (RelativeLayout) findViewById(ViewIds.relative_menu_text);
				textContainer.setVisibility(View.GONE);;
			}
		} else {
			textContainer = (RelativeLayout) findViewById(ViewIds.relative_menu_text);
			textContainer.setVisibility(View.GONE);;
		}
	}

	/**
	 * finish comes first, then the exit animation: none for the screen beneath, slide_out_up for
	 * this one. Any result set before the call is delivered on finish.
	 */
	final void closeMenu() {
		finish();
		overridePendingTransition(0, AnimRes.slide_out_up);
	}

	/**
	 * Ids 500 to 505 map to result codes, for example 503 to 201; any other id sets no result, and
	 * the sheet closes either way.
	 */
	@Override
	public void onMenuItemSelected(int itemId) {
		if (itemId == 500) {
			setResult(205);
		} else if (itemId == 501) {
			setResult(204);
		} else if (itemId == 502) {
			setResult(203);
		} else if (itemId == 503) {
			setResult(201);
		} else if (itemId == 504) {
			setResult(206);
		} else if (itemId == 505) {
			setResult(207);
		}
		closeMenu();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set first because the close button lookup and setupTexts find their views in this
		// layout.
		setContentView(LayoutIds.menu_sheet_layout);

		super.onCreate(savedInstanceState);
		// Clear the permanent menu key flag so the overflow menu is always used
		try {
			// If the field is absent, getDeclaredField throws and the catch leaves the
			// configuration unchanged.
			ViewConfiguration config = ViewConfiguration.get(this);
			Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
			if (menuKeyField != null) {
				menuKeyField.setAccessible(true);
				menuKeyField.setBoolean(config, false);
			}
		} catch (Exception e) {
		}
		// Must run before the paging fragment is added, since that fragment sizes its pages from
		// menuItems.
		loadMenuItems();
		closeButton = (Button) findViewById(ViewIds.background_button);
		closeButton.setOnClickListener(new CloseClickListener(this));
		setupTexts();
		try {
			// If adding the paging fragment fails, the error is only logged and the activity stays
			// open.
			af ft = g().a();

			pagerFragment = new MenuPagingFragment(g());
			ft.a(ViewIds.frame_menu_viewpager, pagerFragment);
			ft.a();
		} catch (Exception e) {
			Log.d("StampCardFragementViewPager", e.getMessage());
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		boolean b;
		// Back closes through closeMenu to get the slide-out and no result; other keys keep the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeMenu();
			b = true;
		} else {
			b = super.onKeyUp(keyCode, msg);
		}
		return b;
	}

	@Override
	protected void onResume() {
		// Applied on each resume: slide_in_up for this sheet, slide_out_up for the screen it
		// covers.
		overridePendingTransition(AnimRes.slide_in_up, AnimRes.slide_out_up);
		super.onResume();
	}

}
