/*
 * Shows one menu page as a three-column grid of icon buttons. The constructor gives its page
 * number and the total item count, the inflating override takes items from the hosting
 * MenuActivity, and the host must implement MenuItemListener to receive clicked ids. d wires the
 * grid to a MenuGridAdapter and a GridItemClickListener once the view from p() exists.
 */
package com.almetra.menu3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.m;
import android.support.v4.app.u;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import java.util.List;
import java.util.Stack;

@SuppressLint("ValidFragment")
public class MenuGridFragment extends m {
	private GridView grid;
	private MenuGridAdapter adapter;
	private MenuActivity menuActivity;
	int startIndex = 0;
	/**
	 * Total items across all pages, not this page's share.
	 */
	int count = 0;
	MenuItemListener listener;
	/**
	 * An empty Stack until the inflating override replaces it with the activity's list.
	 */
	public List<MenuItem2> items = new Stack<MenuItem2>();

	public MenuGridFragment(u fragmentManager, int position, int itemCount) {
		startIndex = position;
		count = itemCount;
	}

	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		Log.v("ListFragment", "onCreateView()");
		Log.v("ListContainer", container == null ? "true" : "false");
		Log.v("ListsavedInstanceState", savedInstanceState == null ? "true" : "false");
		// Without a container nothing is inflated and items keeps its empty list.
		if (container != null) {
			View fragment;
			if (p() == null) {
				fragment = inflater.inflate(LayoutIds.almetra_menu_button_grid, container, false);
			} else {
				fragment = null;
			}
			menuActivity = (MenuActivity) i();
			items = menuActivity.menuItems;
			return fragment;
		}
		return null;
	}

	@Override
	public void a(Activity activity) {
		super.a(activity);
		try {
			listener = (MenuItemListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement StampCardListener");
		}
	}

	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
	}

	@Override
	public void d(Bundle savedInstanceState) {
		super.d(savedInstanceState);
		grid = (GridView) p().findViewById(ViewIds.menu_button_grid);
		grid.setNumColumns(3);
		adapter = new MenuGridAdapter(this);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new GridItemClickListener(this));
	}

}
