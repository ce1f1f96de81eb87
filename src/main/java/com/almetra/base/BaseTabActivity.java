/*
 * Abstract base for a screen with a bottom tab bar built from a page configuration. onCreate sizes
 * the bar from a dp resource, loads the page named by the page_id extra and inflates the tab
 * layout. It then calls setupTabs, which makes one tab view per configured page guid, keeps a
 * ListItemHolder for each in tabItems and pushes each tab's root page to AldanoApp. Tab clicks
 * reach onTabSelected through TabClickListener, and three styling methods swap normal and
 * highlight icons, backgrounds and title colors by tab index.
 */
package com.almetra.base;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import com.almetra.config.ComponentConfig;
import com.almetra.objects.ListItemHolder;
import com.almetra.storage.AldanoApp;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.List;
import java.util.Stack;

public abstract class BaseTabActivity extends android.support.v4.app.p {
	/**
	 * Set in onCreate from the page_id extra; if it stays null, the activity finishes without
	 * building tabs.
	 */
	private ComponentConfig pageConfig = null;
	/**
	 * Pixel sizes; 100 and its 80/20 split apply only until onCreate recomputes them from the
	 * tabbar_height resource.
	 */
	private int tabBarHeight = 100;
	private int iconHeight = tabBarHeight * 4 / 5;
	private int labelHeight = tabBarHeight - iconHeight;

	public LinearLayout tabBar = null;

	LayoutInflater inflater = null;
	protected com.b.a.b.g_2 imageLoader = com.b.a.b.g_2.a();
	protected com.b.a.b.d_2 displayOptions;

	/**
	 * One entry per tab in the order the tabs were added, so a list index equals the tag index
	 * given to addTabView.
	 */
	public List<ListItemHolder> tabItems = new Stack<ListItemHolder>();

	/**
	 * TabClickListener parses the Integer tag back into the index for onTabSelected, so the tag
	 * must match the tab's position in tabItems.
	 */
	protected void addTabView(View view, int index){
		tabBar.addView(view);
		view.setTag(Integer.valueOf(index));
		view.setOnClickListener(new TabClickListener(this));
	}

	/**
	 * By default a selection only restyles the bar; overriding this is the way to react to it in
	 * other ways.
	 */
	protected void onTabSelected(int index){
		applySelectedTab(index);
	}

	/**
	 * Needs tabBar, inflater, displayOptions and pageConfig to be set, as onCreate does before
	 * calling it.
	 */
	private void setupTabs(){
		ListItemHolder item = null;
		ComponentConfig component = null;
		int count = 0;

		tabBar.getLayoutParams().height = tabBarHeight;

		// One tab per page guid, in configured order; count supplies each tab's index.
		for(String pageId : pageConfig.properties.myPageConfig.pageGuids){
			item = new ListItemHolder();
			component = AldanoApp.getPageComponent(pageId);

			//check if tab is menu component
			if(component.componentId.equals("navbar_ctr")){
				// A navbar_ctr component's holder is built from that component's root page id
				// instead of its own guid.
				item = new ListItemHolder(component.properties.myPageConfig.rootPageId);
			}else {
				item = new ListItemHolder(pageId);
			}
			// Each tab's root page is pushed onto AldanoApp's tab pages in tab order.
			AldanoApp.pushPage(component.properties.myPageConfig.rootPageId);

			LinearLayout view = (LinearLayout) inflater.inflate(LayoutIds.almetra_item_footer_tabbar_navigation_menu_layout, null);

			ImageView imageViewBackground = (ImageView) view.findViewById(ViewIds.footer_tab_navigation_bg);
			TextView textView = (TextView) view.findViewById(ViewIds.footer_tab_navigation_menu_text);
            textView.setVisibility(View.GONE);
			ImageView imageView = (ImageView) view.findViewById(ViewIds.footer_tab_navigation_menu_icon);

			addTabView(view, count);

			item.setView(view);
			tabItems.add(item);

			// Tabs start in their unselected look: the tabBarNormal background and icon.
			String url = AldanoApp.getResourceUrl(item.pageSettings.tabBarNormalBgIconImageId);
			// Unlike the styling methods, this initial load does not skip empty image ids.
			imageLoader.a(url, imageViewBackground, displayOptions);

			url = AldanoApp.getResourceUrl(item.pageSettings.tabBarNormalIconImageId);
			imageLoader.a(url, imageView, displayOptions);

			imageView.getLayoutParams().height = iconHeight;
			textView.getLayoutParams().height = labelHeight;

			try {
				// Any exception while parsing the title color is only logged, and the text keeps
				// its layout color.
				textView.setTextColor(Utilities.ColorParser.parseRgbaColor(item.pageSettings.tabBarTitleNormalColor));
			}catch(Exception e){
				Log.d("TabNavigationBaseComponent", e.toString());
			}
            textView.setText(item.pageName);

            textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

			// Weight 1 gives every tab an equal share of the bar's space.
			view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tabBarHeight, 1));
			view.getLayoutParams().height = tabBarHeight;

			count++;
		}
	}

	/**
	 * Paints every tab in its normal look, then lays the highlight look over selectedTab; an empty
	 * highlight field keeps the normal image or color. An index outside 0 to size-1 leaves every
	 * tab normal, e.g. selectedTab 5 with three tabs.
	 */
	public void updateTabStyles(int selectedTab){
		ListItemHolder item;
		LinearLayout layout;
		for(int i = 0; i < tabItems.size(); i++){
			item = tabItems.get(i);
			layout = (LinearLayout) item.getView();

			ImageView imageViewBackground = (ImageView) layout.findViewById(ViewIds.footer_tab_navigation_bg);
			TextView textView = (TextView) layout.findViewById(ViewIds.footer_tab_navigation_menu_text);
			ImageView imageView = (ImageView) layout.findViewById(ViewIds.footer_tab_navigation_menu_icon);

			//display default icon for all tabs
			if(item.pageSettings.tabBarNormalBgIconImageId.length() > 0){
				String url = AldanoApp.getResourceUrl(item.pageSettings.tabBarNormalBgIconImageId);
				imageLoader.a(url, imageViewBackground, displayOptions);
			}
			if(item.pageSettings.tabBarNormalIconImageId.length() > 0){
				String url = AldanoApp.getResourceUrl(item.pageSettings.tabBarNormalIconImageId);
				imageLoader.a(url, imageView, displayOptions);
			}
			if(item.pageSettings.tabBarTitleNormalColor.length() > 0){
				textView.setTextColor(Utilities.ColorParser.parseRgbaColor(item.pageSettings.tabBarTitleNormalColor));
			}

			if(i == selectedTab){
				if(item.pageSettings.tabBarHighlightBgIconImageId.length() > 0){
					String url = AldanoApp.getResourceUrl(item.pageSettings.tabBarHighlightBgIconImageId);
					imageLoader.a(url, imageViewBackground, displayOptions);
				}
				if(item.pageSettings.tabBarHighlightIconImageId.length() > 0){
					String url = AldanoApp.getResourceUrl(item.pageSettings.tabBarHighlightIconImageId);
					imageLoader.a(url, imageView, displayOptions);
				}
				if(item.pageSettings.tabBarTitleHighlightColor.length() > 0){
                    textView.setTextColor(Utilities.ColorParser.parseRgbaColor(item.pageSettings.tabBarTitleHighlightColor));
				}
			}
		}
	}

	/**
	 * Static, so it is shared by all instances; refreshSelectedTab reads it, while
	 * applySelectedTab and updateTabStyles use their own parameter of the same name.
	 */
	public static int selectedTab = 0;

	/**
	 * Unlike updateTabStyles, each tab gets one set only: the selected tab its highlight values,
	 * the others their normal ones. An empty field therefore leaves whatever the tab already
	 * showed, e.g. with no highlight icon the selected tab keeps its previous icon.
	 */
	protected void applySelectedTab(int selectedTab){
		ListItemHolder item;
		LinearLayout layout;
		for(int i = 0; i < tabItems.size(); i++){
			item = tabItems.get(i);
			layout = (LinearLayout) item.getView();

			ImageView imageViewBackground = (ImageView) layout.findViewById(ViewIds.footer_tab_navigation_bg);
			TextView textView = (TextView) layout.findViewById(ViewIds.footer_tab_navigation_menu_text);
			ImageView imageView = (ImageView) layout.findViewById(ViewIds.footer_tab_navigation_menu_icon);

			if(i == selectedTab){
				if(item.pageSettings.tabBarHighlightBgIconImageId.length() > 0){
					String url = AldanoApp.getResourceUrl(item.pageSettings.tabBarHighlightBgIconImageId);
					imageLoader.a(url, imageViewBackground, displayOptions);
				}
				if(item.pageSettings.tabBarHighlightIconImageId.length() > 0){
					String url = AldanoApp.getResourceUrl(item.pageSettings.tabBarHighlightIconImageId);
					imageLoader.a(url, imageView, displayOptions);
				}
				if(item.pageSettings.tabBarTitleHighlightColor.length() > 0){
					textView.setTextColor(Utilities.ColorParser.parseRgbaColor(item.pageSettings.tabBarTitleHighlightColor));
				}
			}else{
				if(item.pageSettings.tabBarNormalBgIconImageId.length() > 0){
					String url = AldanoApp.getResourceUrl(item.pageSettings.tabBarNormalBgIconImageId);
					imageLoader.a(url, imageViewBackground, displayOptions);
				}
				if(item.pageSettings.tabBarNormalIconImageId.length() > 0){
					String url = AldanoApp.getResourceUrl(item.pageSettings.tabBarNormalIconImageId);
					imageLoader.a(url, imageView, displayOptions);
				}
				if(item.pageSettings.tabBarTitleNormalColor.length() > 0){
					textView.setTextColor(Utilities.ColorParser.parseRgbaColor(item.pageSettings.tabBarTitleNormalColor));
				}
			}
		}
	}

	/**
	 * Same two-pass painting as updateTabStyles, driven by the static selectedTab field instead of
	 * a parameter.
	 */
	public void refreshSelectedTab(){
		ListItemHolder item;
		LinearLayout layout;
		for(int i = 0; i < tabItems.size(); i++){
			item = tabItems.get(i);
			layout = (LinearLayout) item.getView();

			ImageView imageViewBackground = (ImageView) layout.findViewById(ViewIds.footer_tab_navigation_bg);
			TextView textView = (TextView) layout.findViewById(ViewIds.footer_tab_navigation_menu_text);
			ImageView imageView = (ImageView) layout.findViewById(ViewIds.footer_tab_navigation_menu_icon);

			if(item.pageSettings.tabBarNormalBgIconImageId.length() > 0){
				String url = AldanoApp.getResourceUrl(item.pageSettings.tabBarNormalBgIconImageId);
				imageLoader.a(url, imageViewBackground, displayOptions);
			}
			if(item.pageSettings.tabBarNormalIconImageId.length() > 0){
				String url = AldanoApp.getResourceUrl(item.pageSettings.tabBarNormalIconImageId);
				imageLoader.a(url, imageView, displayOptions);
			}
			if(item.pageSettings.tabBarTitleNormalColor.length() > 0){
				textView.setTextColor(Utilities.ColorParser.parseRgbaColor(item.pageSettings.tabBarTitleNormalColor));
			}

			if(i == selectedTab){
				if(item.pageSettings.tabBarHighlightBgIconImageId.length() > 0){
					String url = AldanoApp.getResourceUrl(item.pageSettings.tabBarHighlightBgIconImageId);
					imageLoader.a(url, imageViewBackground, displayOptions);
				}
				if(item.pageSettings.tabBarHighlightIconImageId.length() > 0){
					String url = AldanoApp.getResourceUrl(item.pageSettings.tabBarHighlightIconImageId);
					imageLoader.a(url, imageView, displayOptions);
				}
				if(item.pageSettings.tabBarTitleHighlightColor.length() > 0){
					textView.setTextColor(Utilities.ColorParser.parseRgbaColor(item.pageSettings.tabBarTitleHighlightColor));
				}
			}
		}
	}

	public void hideTabBar(){
		tabBar.setVisibility(View.GONE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// tabbar_height is a dp value stored as a string, and parseInt throws if it is not an
		// integer. Example: 153 px after conversion gives iconHeight 153*4/5 = 122 and labelHeight
		// 31.
		Resources resource = this.getApplicationContext().getResources();
		int height = Integer.parseInt(resource.getString(StringIds.tabbar_height));
        tabBarHeight = (int) Utilities.DensityUtils.dpToPx(height, getApplicationContext());
        iconHeight = tabBarHeight * 4 / 5;
        labelHeight = tabBarHeight - iconHeight;

		Bundle extras = getIntent().getExtras();
		if(extras != null){
			if(extras.containsKey("page_id")){
				String page = extras.getString("page_id");
				if (page != null){
					pageConfig = AldanoApp.getPageComponent(page);
				}
			}
		}

		setContentView(LayoutIds.almetra_tab_navigation_layout);

		super.onCreate(savedInstanceState);

		// init display image options
		displayOptions = new com.b.a.b.f_2()
				.a(new SimpleBitmapDisplayer())
				.c(DrawableRes.transparent_bg)
				.b(DrawableRes.transparent_bg)
				.b(true)
				.a(Bitmap.Config.RGB_565)
				.c();

		// tabBar must be found before setupTabs, which sizes it and adds the tab views to it.
		tabBar = (LinearLayout) findViewById(ViewIds.footer_tab_navigation_bar);
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// Any exception while building tabs is logged and shown as a toast; tabs built before the
		// failure stay in the bar and in tabItems.
		try{

			if (pageConfig != null) {
				setupTabs();
			}else{
				finish();
			}

		}catch(Exception e){
			if(e != null) {
				Log.e("UI Error", String.valueOf(e.getMessage()));
				Toast.makeText(this, "Setting Footer error", Toast.LENGTH_SHORT).show();
			}
		}

	}


	/**
	 * Show footer navigation
	 */
	public void showTabBar(){
		/* only show one tab -> no tab */
		if(tabItems.size() > 1) {
			// Reached only with two or more tabs; with zero or one tab the visibility is left
			// unchanged rather than set to GONE.
			tabBar.setVisibility(View.VISIBLE);
		}
	}
}
