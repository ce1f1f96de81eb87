/*
 * Hosts the menu pager and the row of page indicator dots under it. When its view is inflated it
 * counts the hosting MenuActivity's menuItems, derives the number of three-item pages, and adds a
 * MenuPagerFragment with itself as listener. In d it creates one dot per page, and onPageChanged
 * repaints them so only the current page's dot uses the active drawable.
 */
package com.almetra.menu3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.af;
import android.support.v4.app.m;
import android.support.v4.app.u;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import Utilities.DensityUtils;
import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;

@SuppressLint("ValidFragment")
public class MenuPagingFragment extends m implements PageChangeListener {
	private int currentPage = 0;
	private int pageCount = 0;
	private int itemCount = 0;

	private MenuPagerFragment pagerFragment;

	/**
	 * Built in d with pageCount entries; updateIndicators indexes it, so onPageChanged needs d to
	 * have run first.
	 */
	private ImageView[] indicators;
	private LinearLayout indicatorLayout;

	/**
	 * The u instance from MenuActivity, shared with MenuPagerFragment and its adapter.
	 */
	private u fragmentManager;

	public MenuPagingFragment(u manager) {
		super();
		fragmentManager = manager;
	}

	private void updateIndicators() {
		for (int i = 0; i < pageCount; i++) {
			if (i == currentPage) {
				indicators[i].setImageResource(DrawableRes.paging_active);
			} else {
				indicators[i].setImageResource(DrawableRes.paging);
			}
		}
	}

	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.v("ListFragment", "onCreateView()");
		Log.v("ListContainer", container == null ? "true" : "false");
		Log.v("ListsavedInstanceState", savedInstanceState == null ? "true" : "false");
		if (container != null) {
			View fragment;
			if (p() == null) {
				fragment = inflater.inflate(LayoutIds.almetra_fragment_menu_button, container, false);
			} else {
				fragment = null;
			}
			// Pages are the item count divided by three, rounded up: 7 items give 2 + 1 = 3 pages,
			// 6 give 2, none give 0.
			itemCount = ((MenuActivity) i()).menuItems.size();
			// three items per page
			if (itemCount % 3 == 0) {
				pageCount = itemCount / 3;
			} else {
				pageCount = itemCount / 3 + 1;
			}
			try {
				af ft = fragmentManager.a();
				// The second argument is the total item count, which reaches each MenuGridFragment
				// as count.
				pagerFragment = new MenuPagerFragment(fragmentManager, pageCount, itemCount);
				pagerFragment.listener = this;
				ft.a(ViewIds.viewpager_menu_button, pagerFragment);
				ft.a();
			} catch (Exception e) {
				Log.d("StampCardFragementViewPager", e.getMessage());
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
		Log.v("ListFragment", "onCreate()");
	}

	@Override
	public void onPageChanged(int page) {
		currentPage = page;
		updateIndicators();
	}

	@Override
	public void d(Bundle savedInstanceState) {
		super.d(savedInstanceState);
		Log.v("ListFragment", "onActivityCreated().");
		Log.v("ListsavedInstanceState", savedInstanceState == null ? "true" : "false");

		indicatorLayout = (LinearLayout) p().findViewById(ViewIds.linear_indicator_page);
		indicators = new ImageView[pageCount];
		for (int i = 0; i < pageCount; i++) {
			ImageView indicator = new ImageView(i());
			if (i == currentPage) {
				indicator.setImageResource(DrawableRes.paging_active);
			} else {
				indicator.setImageResource(DrawableRes.paging);
			}

			// Each dot is 5 dp square, and every dot after the first gets a 5 dp left gap.
			LinearLayout.LayoutParams lyParam = new LinearLayout.LayoutParams((int) DensityUtils.dpToPx(5, i()), (int) DensityUtils.dpToPx(5, i()));
			if (i != 0) {
				lyParam.leftMargin = (int) DensityUtils.dpToPx(5, i());
			}
			indicator.setLayoutParams(lyParam);
			indicators[i] = indicator;
			indicatorLayout.addView(indicator);
		}
	}

}
