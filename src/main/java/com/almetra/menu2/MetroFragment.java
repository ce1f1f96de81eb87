/*
 * Builds a tile-style menu from a list of page-component ids. The constructor only stores the ids,
 * colors and config. d then resolves each id into ComponentProperties, loads the font and hands
 * tile building to MenuBuilder through runOnUiThread. a(Activity) requires the activity to
 * implement OnMenuItemClickListener and throws ClassCastException if it does not.
 * applyTileBackground picks a rounded drawable for a tile frame from the configured background
 * color string.
 */
package com.almetra.menu2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.DrawableRes;
import app.resources.ViewIds;
import com.almetra.card.BaseProductFragment;
import com.almetra.config.ComponentConfig;
import com.almetra.config.ComponentProperties;
import com.almetra.storage.AldanoApp;

import com.almetra.layout.SquareFrameLayout;

import java.util.List;
import java.util.Stack;

@SuppressLint("ValidFragment")
public class MetroFragment extends BaseProductFragment {

	LinearLayout rowContainer = null;
	@SuppressLint("ValidFragment")
	ImageView imageBanner = null;
	TextView labelView;
	TextView titleView;
	TextView subtitleView;
	ImageView backgroundImage;
	int tileCount = 0;
	/**
	 * Filled by d from items; ids whose lookup throws are left out, so positions here can differ
	 * from positions in items.
	 */
	List<ComponentProperties> menuItems = new Stack<ComponentProperties>();
	ScrollView scrollView = null;
	LinearLayout linearContainer = null;
	Context context;
	List<String> items;
	List<String> detailItems;
	String label;
	Intent intent;
	String tag;
	ComponentConfig menuData;
	public OnMenuItemClickListener listener;
	LayoutInflater inflater;
	View headerView;
	Typeface typeface;
	FrameLayout tileOne;
	FrameLayout tileTwo;
	FrameLayout tileThree;
	ImageView iconOne;
	ImageView iconTwo;
	ImageView iconThree;
	String accentColor;
	String backgroundColor;
	SquareFrameLayout squareTile;
	
	/**
	 * Only stores its arguments; note textColor is kept as accentColor and background as
	 * backgroundColor.
	 */
	@SuppressLint("ValidFragment")
	public MetroFragment(Context ctx, List<String> items, List<String> detailItems, String label, Intent intent, String tag, ComponentConfig menu, String background, String textColor) {

		// call constructor
		super(intent);

		// save context
		this.context = ctx;

		// initialize item list
		this.items = items;

		// save additional info
		this.detailItems = detailItems;
		this.label = label;
		this.intent = intent;
		this.tag = tag;
		this.menuData = menu;
		this.accentColor = textColor;
		this.backgroundColor = background;
	}

	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// inflate the layout
		View v = inflater.inflate(LayoutIds.almetra_menu_metro_fragment, container, false);

		return v;
	}
	
	@Override
	public void a(Activity activity) {
		
		super.a(activity);
		try {
            listener = (OnMenuItemClickListener) activity;
        } catch (ClassCastException e) {
            // Rethrown with the activity's description, so the message names the activity lacking
            // the interface.
            throw new ClassCastException(activity.toString() + " must implement Listener");
        }
    }
	
	public void applyTileBackground (FrameLayout frame) {
		// Exact, case-sensitive string match; any other value, such as the same hex in lower case,
		// leaves the frame's background unchanged.
		if (this.backgroundColor.equals("#FFFFFFA6")) {
			frame.setBackground(this.j().getDrawable((DrawableRes.roundconner)));
		}
		else if (this.backgroundColor.equals("#000000A6")) {
			frame.setBackground(this.j().getDrawable((DrawableRes.roundcornerblack)));
		}
	}
	
	@Override
	public void d(Bundle savedInstanceState) {

		// call the base class
		super.d(savedInstanceState);
		inflater = (LayoutInflater) i().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		scrollView = (ScrollView) p().findViewById(ViewIds.scrollview_metro);
		linearContainer = (LinearLayout) p().findViewById(ViewIds.linear_metro);
		// Lookups that throw are skipped silently; menuItems is not cleared first, so a second run
		// of d appends the same components again.
		for (int i = 0; i<items.size(); i++) {		
			try {
				// get page component
				ComponentProperties component = AldanoApp.getPageComponent(items.get(i)).properties;
				menuItems.add(component);
			}
			catch (Exception e) {}					
		}		
		
		// Loading Font Face
		typeface = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(StringIds.font_type));
		// MenuBuilder runs with menuItems and typeface already set; runOnUiThread runs it at once
		// when already on the UI thread, otherwise posts it.
		i().runOnUiThread(new MenuBuilder(this));
	}
}
