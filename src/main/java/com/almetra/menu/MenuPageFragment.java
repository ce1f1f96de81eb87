/*
 * Shows one page of the sliding menu as a GridView backed by MenuGridAdapter. The adapter reads
 * this fragment's items, pageKeys, itemsPerPage and pageIndex fields directly. Pages are two rows
 * high, so itemsPerPage is columns * 2. The activity passed to the Activity-taking method must
 * implement MenuPageListener; it is cast and stored there, and MenuItemClickListener later calls
 * it. The grid is looked up and wired in the Bundle-taking d method, after the layout from the
 * inflater-taking method exists.
 */
package com.almetra.menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.m;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.almetra.config.ComponentProperties;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.List;
import java.util.Stack;

@SuppressLint("ValidFragment")
public class MenuPageFragment extends m {

	private int columns = 0;
	/**
	 * Stays 0 until the constructor derives it from columns.
	 */
	int itemsPerPage = 0;
	private GridView gridView = null;
	protected MenuPageListener listener = null;
	private MenuGridAdapter adapter = null;
	private Intent intent = new Intent();
	
	/**
	 * The constructor replaces both lists with the ones passed in, which MenuPagerAdapter takes
	 * from the slide fragment, so every page shares the same list objects.
	 */
	List<ComponentProperties> items = new Stack<ComponentProperties>();
	List<String> pageKeys = new Stack<String>();
	String title = "";
	
	/**
	 * Zero-based page number used to offset every cell position.
	 */
	int pageIndex = 0;

	public MenuPageFragment(List<ComponentProperties> items, List<String> pageKeys, Intent intent, int pageIndex, int columns){

		this.pageIndex = pageIndex;
		this.intent = intent;
		this.pageKeys = pageKeys;
		this.items = items;
		this.columns = columns;
		// Two rows per page; for example, 3 columns give 6 cells.
		itemsPerPage = columns * 2;
		new com.b.a.b.f_2()
		.a(new SimpleBitmapDisplayer()).c(DrawableRes.transparent_bg).b(DrawableRes.transparent_bg).b(true).a(Bitmap.Config.RGB_565)
		.c();


	}

	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		Log.v("ListFragment", "onCreateView()");
		Log.v("ListContainer", (container == null) ? "true" : "false");
		Log.v("ListsavedInstanceState", (savedInstanceState == null) ? "true" : "false");

		// Returns no view without a container, and inflates the grid layout only while p() is
		// null.
		if (container == null) {
			return null;
		}

		if (p() == null) {
			return inflater.inflate(LayoutIds.almetra_menu_grid_viewpager, container, false);
		}

		return null;
	}

	@Override
	public void a(Activity activity){
		super.a(activity);

		try{
			listener = (MenuPageListener)activity;
		}catch(ClassCastException e){
			// Rethrown with the activity's name so the failing host is identifiable.
			throw new ClassCastException(activity.toString()   + " must implement StampCardListener");
		}
	}

	@Override
	public void a(Bundle savedInstanceState){
		super.a(savedInstanceState);
	}

	@Override
	public void d(Bundle savedInstanceState){
		super.d(savedInstanceState);
		gridView = (GridView)p().findViewById(ViewIds.grid_menu_viewpager);
		// Must equal the columns used for itemsPerPage so a full page fills exactly two rows.
		gridView.setNumColumns(columns);

		// The adapter holds this fragment and reads its fields on each getCount and getView call.
		adapter = new MenuGridAdapter(this, i(), intent);
		gridView.setAdapter(adapter);
	}


	@Override
	public void s(){
		super.s();
	}


}
