/*
 * Hosts the paged menu: a ViewPager of MenuPageFragment pages and a row of dot indicators beneath
 * it. Its items, pageKeys, intent, columns and itemsPerPage fields need values before the
 * Bundle-taking d method runs, since that method builds the pager adapter and the dots from them.
 * MenuPageChangeListener writes currentPage while scrolling and calls updateIndicators, and each
 * PageIndicatorView reads currentPage to choose its color.
 */
package com.almetra.menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.m;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.almetra.config.ComponentProperties;
import Utilities.DensityUtils;

import java.util.List;
import java.util.Stack;

@SuppressLint("ValidFragment")
public class MenuSlideFragment extends m{


	private ViewPager viewPager;
	private MenuPagerAdapter pagerAdapter;
	/** linearlayout where page indicator live*/
	LinearLayout indicatorContainer;

	/** Models*/
	public int currentPage;
	/**
	 * Null until the first updateIndicators call, which creates one dot per page.
	 */
	private List<PageIndicatorView> indicators;
	Intent intent;
	List<ComponentProperties> items;
	List<String> pageKeys;
	int columns;
	int itemsPerPage;
	private int cellSize;


	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		Log.v("MenuActivity", "MenuSlideFragment onCreateView()");

		if (container == null) {
			return null;
		}

		if (p() == null) {
			return inflater.inflate(LayoutIds.almetra_menu_slide_fragment, container, false);
		}

		return null;

	}


	public void updateIndicators(){
		int numPages = 0;
		// Same rounded-up page count as MenuPagerAdapter, so there is one dot per page.
		if(items.size() % itemsPerPage == 0){
			numPages = items.size() / itemsPerPage;
		}else{
			numPages = items.size() / itemsPerPage + 1;
		}
		// Only the first call creates dots, so their number is fixed then; later calls just
		// recolor them.
		if(indicators == null) {
			indicators = new Stack<PageIndicatorView>();
			for(int i =0; i<numPages;i++){
				// 8dp in pixels serves as the dot's diameter and as its left margin.
				int size = (int) DensityUtils.dpToPx( 8, i());
				PageIndicatorView pageIndicatorView = new PageIndicatorView(this,i(),i,size);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( size, size , 17);
				params.setMargins(size, 0, 0, 0);
				pageIndicatorView.setLayoutParams(params);
				indicators.add(pageIndicatorView);
				indicatorContainer.addView(pageIndicatorView); 
			}
		}else{
			for(int i =0;i<indicators.size();i++){
				indicators.get(i).updateColor();
			}
		}
	}

	@Override
	public void a(Activity activity){
		super.a(activity);
		
		Log.v("MenuActivity", "MenuSlideFragment onCreateView()");

	}

	@Override
	public void a(Bundle savedInstanceState){
		super.a(savedInstanceState);
		
		Log.v("MenuActivity", "MenuSlideFragment onCreate()");

	}

	@Override
	public void d(Bundle savedInstanceState){
		super.d(savedInstanceState);

		Log.v("MenuActivity", "MenuSlideFragment onActivityCreated().");

		pagerAdapter = new MenuPagerAdapter(this, l());

		//change the height of pager
		viewPager = (ViewPager) p().findViewById(ViewIds.menu_viewpager);
		int pixel = 0;
			// Sized for two cell rows, matching the two rows each page shows.
			pixel = 2 * cellSize;
		
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
		params.height  =pixel;
		viewPager.setLayoutParams(params);


		// Installed before the adapter so scroll callbacks from the start update the dots.
		viewPager.setOnPageChangeListener(new MenuPageChangeListener(this));
		viewPager.setAdapter(pagerAdapter);


		indicatorContainer = (LinearLayout) p().findViewById(ViewIds.linear_menu_indicator);
		if(indicatorContainer != null){
			updateIndicators();
		}



	}

}
