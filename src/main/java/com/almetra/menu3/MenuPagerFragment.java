/*
 * Holds the ViewPager that flips between menu pages. Its creator supplies the page count, the item
 * count and the listener. In d it builds a MenuPagerAdapter, registers a PagerChangeListener that
 * forwards settled pages to listener, and reports page 0 once directly so the indicators start on
 * the first page.
 */
package com.almetra.menu3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.m;
import android.support.v4.app.u;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.resources.LayoutIds;
import app.resources.ViewIds;

@SuppressLint("ValidFragment")
public class MenuPagerFragment extends m {

	public MenuPagerFragment(u manager, int pageCount, int itemsPerPage) {
		super();
		this.fragmentManager = manager;
		this.pageCount = pageCount;
		this.itemsPerPage = itemsPerPage;
	}

	public ViewPager pager = null;
	private MenuPagerAdapter adapter = null;
	public PageChangeListener listener;
	public int pageCount = 0;
	/**
	 * Receives the total item count from MenuPagingFragment, and every MenuGridFragment gets it as
	 * its count.
	 */
	public int itemsPerPage = 0;
	u fragmentManager;

	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.v("ListFragment", "onCreateView()");
		Log.v("ListContainer", container == null ? "true" : "false");
		Log.v("ListsavedInstanceState", savedInstanceState == null ? "true" : "false");
		if (container != null) {
			View fragment;
			if (p() == null) {
				fragment = inflater.inflate(LayoutIds.almetra_menu_button_viewpager_fragment, container, false);
			} else {
				fragment = null;
			}
			return fragment;
		}
		return null;

	}

	@Override
	public void a(Activity activity) {
		super.a(activity);
	}

	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
	}

	@Override
	public void d(Bundle savedInstanceState) {
		super.d(savedInstanceState);
		adapter = new MenuPagerAdapter(this, fragmentManager);
		pager = (ViewPager) p().findViewById(ViewIds.menu_button_viewpager);
		pager.setOnPageChangeListener(new PagerChangeListener(this));
		pager.setAdapter(adapter);
		// listener must be assigned before d runs; MenuPagingFragment sets it right after
		// construction.
		listener.onPageChanged(0);
	}
}
