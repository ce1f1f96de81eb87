/*
 * Shows the menu items as a GridView or a ListView according to the style name. a(LayoutInflater,
 * ...) inflates the grid or list layout for the same style sets that d(Bundle) later recognises.
 * a(Activity) stores the activity as listener. d(Bundle) then finds the views, applies the layout
 * for the style, attaches GridItemClickListener or ListItemClickListener and sets a
 * MenuListGridAdapter. Those click listeners read the listener field, so a(Activity) must have run
 * before any tap reaches them.
 */
package com.almetra.menu2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.almetra.adapter.MenuListGridAdapter;
import com.almetra.card.BaseProductFragment;
import com.almetra.config.ComponentConfig;
import com.almetra.storage.AldanoApp;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.List;

@SuppressLint("ValidFragment")
public class MenuFragment extends BaseProductFragment
{			

	/**
	 * The activity that receives tapped positions, set in a(Activity); the click listener classes
	 * read this field directly.
	 */
	public OnMenuItemSelectedListener listener;
	/**
	 * Column count for every grid style except the double list, which forces 2.
	 */
	private int columns;
	View topLine;
	ImageView logoImage;
	ImageView bottomLine;

	com.b.a.b.d_2 imageOptions;
	GridView gridView;
	MenuListGridAdapter adapter = null;
	ListView listView = null;
	LinearLayout listContainer = null;

	RelativeLayout headerLayout=null;
	List<String> items;
	List<String> specialPageKeys;
	Context context;
	String style;
	Intent intent;
	String menuTitle;
	ComponentConfig pageInfo;
	String menuColor;
	String navbarTitle;
	
	
	/**
	 * Keeps every argument for use once the views exist. No views are touched here; intent also
	 * goes to the superclass constructor.
	 */
	MenuFragment(int columns, Context context, List<String> items, List<String> specialPageKeys, String style, Intent intent, String menuTitle, ComponentConfig pageInfo, String menuColor) {
		super(intent);
		this.columns = columns;
		this.context = context;
		this.items = items;
		this.specialPageKeys = specialPageKeys;
		this.style = style;
		this.intent = intent;
		this.menuTitle = menuTitle;
		this.pageInfo = pageInfo;
		this.menuColor = menuColor;
	}

	/**
	 * navbarTitle is assigned only in the list branch of d(Bundle), so grid adapters receive it as
	 * null.
	 */
	private void setupGridAdapter() {
		adapter = new MenuListGridAdapter(context, items, specialPageKeys, style, intent, menuColor,navbarTitle);
		gridView.setAdapter(adapter);
	}

	private void setupListAdapter() {
		Log.d("MenuActivity", "initMenuListView()");
		adapter = new MenuListGridAdapter(context, items, specialPageKeys, style, intent, menuColor, navbarTitle);
		listView.setAdapter(adapter);
	}

	/**
	 * Returns null for any style outside the list and grid sets, including a null style, which
	 * would throw on equals.
	 */
	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = null;
		if(style.equals("menu_page_style_list") || style.equals("menu_full_list") || style.equals("menu_full_list_center")) {
			v = inflater.inflate(LayoutIds.almetra_menu_list_fragment, container, false);
		}
		else if(style.equals("menu_page_style_grid") || style.equals("menu_page_style_simple_box") || style.equalsIgnoreCase("menu_double_list_simple_box") || style.equalsIgnoreCase("menu_simple_box_vertical")) {
			v = inflater.inflate(LayoutIds.almetra_menu_grid_fragment, container, false);
		}
		
		return v;
	}
	
    /**
     * Fails with a ClassCastException naming the activity when the activity does not implement
     * OnMenuItemSelectedListener.
     */
    @Override
    public void a(Activity activity) {
        super.a(activity);
        try {
            listener = (OnMenuItemSelectedListener) activity;
        } 
        catch (ClassCastException e) { 
            throw new ClassCastException(activity.toString() + " must implement Listener"); 
        }
    }

	@Override
	public void a(Bundle savedInstanceState) { 
		super.a(savedInstanceState); 
	}

	/**
	 * Builds the views for the style after the layout has been inflated. A null or empty style
	 * skips all setup, leaving no adapter or click handling.
	 */
	@Override
	public void d(Bundle savedInstanceState) 
	{
		super.d(savedInstanceState);
		Log.d("onActivityCreated","onActivityCreated");
		imageOptions = new com.b.a.b.f_2()
				.a(new SimpleBitmapDisplayer())
				.c(DrawableRes.transparent_bg)
				.b(DrawableRes.transparent_bg)
				.a(ImageScaleType.EXACTLY)
				.b(true) 
				.a(Bitmap.Config.RGB_565)
				.c();

		if (style!=null && style.length()>0) {
			if (style.equals("menu_page_style_grid") || style.equals("menu_page_style_simple_box") || style.equalsIgnoreCase("menu_double_list_simple_box") || style.equalsIgnoreCase("menu_simple_box_vertical")) { // grid
				logoImage = (ImageView) p().findViewById(ViewIds.logo_imageview);
				gridView = (GridView) p().findViewById(ViewIds.menu_gridview);
				bottomLine = (ImageView) p().findViewById(ViewIds.line_image2);

				// This local listener shadows the listener field; the click listeners added below
				// still use the field.
				com.b.a.b.f.c_2 listener = new com.b.a.b.f.c_2(imageLoader, true, true);
				gridView.setOnScrollListener(listener);
				

				if(style.equalsIgnoreCase("menu_double_list_simple_box")) {
					bottomLine.setVisibility(View.GONE);
					// Building new params from the existing ones keeps only width and height and
					// drops the layout file's rules and margins, which is why bottom alignment is
					// added again.
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(gridView.getLayoutParams());
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					layoutParams.height = AldanoApp.gridHeight;
					// A margin of 20% of the grid width on each side, so a gridWidth of 500 gives
					// 100 left and 100 right, with 20 on top.
					int leftmargin = (int) (AldanoApp.gridWidth * 0.2);
					int rightmargin = (int) (AldanoApp.gridWidth * 0.2);
					int topmargin = 20;
					layoutParams.setMargins(leftmargin, topmargin, rightmargin, 0);
					gridView.setLayoutParams(layoutParams);
					gridView.setVisibility(View.VISIBLE);
					gridView.setNumColumns(2);
				}
				else if(style.equalsIgnoreCase("menu_page_style_simple_box")) {
					bottomLine.setVisibility(View.GONE);
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(gridView.getLayoutParams());
					int leftmargin = 10;
					int topmargin = 10;
					int rightmargin = 10;
					int bottommargin = 10;
					layoutParams.setMargins(leftmargin, topmargin, rightmargin, bottommargin);
					gridView.setLayoutParams(layoutParams);
					gridView.setVisibility(View.VISIBLE);
					gridView.setNumColumns(columns);
				}
				else if(style.equalsIgnoreCase("menu_simple_box_vertical")) {
					// Unlike the other branches, this one changes the logo's own params in place,
					// keeping its existing rules and adding centring above the bottom line.
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)logoImage.getLayoutParams();
					int leftmargin = 10;
					int topmargin = 0;
					int rightmargin = 0;
					int bottommargin = 10;
					layoutParams.setMargins(leftmargin, topmargin, rightmargin, bottommargin);
					logoImage.setVisibility(View.VISIBLE);
					bottomLine.setVisibility(View.VISIBLE);
					layoutParams.addRule(RelativeLayout.ABOVE, bottomLine.getId());
					layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
					layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
					layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
					logoImage.setLayoutParams(layoutParams); 
					RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(gridView.getLayoutParams());
					int leftmargin2 = 10;
					int topmargin2 = 0;
					int rightmargin2 = 10;
					int bottommargin2 = 0;
					layoutParams2.setMargins(leftmargin2, topmargin2, rightmargin2, bottommargin2);
					layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					// The grid takes a third of the grid height through integer division, so a
					// gridHeight of 900 gives 300.
					layoutParams2.height = AldanoApp.gridHeight/3;
					gridView.setLayoutParams(layoutParams2);
					gridView.setVisibility(View.VISIBLE);
					gridView.setNumColumns(columns);
					String imageUrl = AldanoApp.getResourceUrl(pageInfo.properties.myPageConfig.pageLogoImageId);
					// LogoLoadListener2 may resize logoImage after the image is loaded, overriding
					// the size that is set here.
					imageLoader.a(imageUrl, logoImage, imageOptions, new LogoLoadListener2(this));
				}
				else if(style.equalsIgnoreCase("menu_page_style_grid")) {
					bottomLine.setVisibility(View.GONE);
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(gridView.getLayoutParams());
					// The grid style only rebuilds the params from width and height, which clears
					// any rules or margins set in the layout file.
					gridView.setLayoutParams(layoutParams);
					gridView.setVisibility(View.VISIBLE);
					gridView.setNumColumns(columns);
				}
				// Set for every grid style, after the per-style layout, so a tap's position
				// reaches listener.onItemSelected2.
				gridView.setOnItemClickListener(new GridItemClickListener(this));
				setupGridAdapter();
			}
			else if (style.equals("menu_page_style_list") || style.equals("menu_full_list") || style.equals("menu_full_list_center")) { // list
				topLine = p().findViewById(ViewIds.line_image);
				listContainer = (LinearLayout) p().findViewById(ViewIds.linear_listview);
				listView = (ListView) p().findViewById(ViewIds.menu_listview);
				listContainer.setVisibility(View.VISIBLE);
				// Computed before setupListAdapter so the list adapter receives the title image
				// URL.
				navbarTitle = AldanoApp.getResourceUrl(pageInfo.properties.myPageConfig.pageTitleImageId);
				
				if(style.equals("menu_page_style_list")) {
					topLine.setVisibility(View.VISIBLE);
				}
				else if(style.equals("menu_full_list")) {
					topLine.setVisibility(View.GONE);
					// Only the height is changed here, in place, so the container keeps the rest
					// of its layout params.
					listContainer.getLayoutParams().height = AldanoApp.gridHeight;
					listView.setDividerHeight(2);
				}
				else if(style.equalsIgnoreCase("menu_full_list_center")) {
					topLine.setVisibility(View.GONE);
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(listContainer.getLayoutParams());
					// A margin of 10% of the grid width on each side, so a gridWidth of 500 gives
					// 50; the height is the full grid height.
					layoutParams.leftMargin = (int) (AldanoApp.gridWidth * 0.1);
					layoutParams.rightMargin = (int) (AldanoApp.gridWidth * 0.1);
					layoutParams.height = AldanoApp.gridHeight;
					listContainer.setLayoutParams(layoutParams);
					listView.setDivider(null);
					listView.setDividerHeight(5);
				}
				// Set for all three list styles, so list taps reach the same listener as grid
				// taps.
				listView.setOnItemClickListener(new ListItemClickListener(this));
				setupListAdapter();			
			}
		}
		

	}
	

}
