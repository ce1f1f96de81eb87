/*
 * Popup activity that pages through a list of product images. onCreate sets the layout and finds
 * pager and indexText. initData then reads the extras and attaches an adapter that reads images
 * and a change listener that updates currentIndex. It also writes the first index text.
 */
package com.almetra.detail;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.aldano.startup.R;
import com.almetra.base.TopNavigationBase;

import app.resources.ViewIds;

import java.util.ArrayList;

/**
 * Pager of a product's images ("passed_object"), opened at "list_index_selected", with an
 * "n / total" index. The index shown last goes back to the detail page as "listview_last_index".
 */
public class ImagePagerPopupActivity extends TopNavigationBase {

	ArrayList<ImageProductParcelableObj> images = new ArrayList<ImageProductParcelableObj>();
	int currentIndex = 0;
	TextView indexText;
	private ViewPager pager;

	final void updateIndexText() {
		// The index shown is one-based: currentIndex 2 with five images reads "3 / 5".
		indexText.setText((currentIndex + 1) + " / " + images.size());
	}

	@Override
	protected void setupButtons() {
		refreshTopBarBackground();
	}

	@Override
	protected void initData() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			if (extras.containsKey("passed_object")) {
				// Without this key, images stays the empty list it started as, and the pager shows
				// no pages.
				images = extras.getParcelableArrayList("passed_object");
			}
			currentIndex = extras.getInt("list_index_selected", 0);
		}
		pager.setAdapter(new ImagePagerPopupAdapter(this));
		pager.setCurrentItem(currentIndex);
		pager.setOnPageChangeListener(new ImagePagerPopupChangeListener(this));
		updateIndexText();
	}

	@Override
	public void requestConfigReload() {
	}

	@Override
	public void onRightButtonClick() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.almetra_image_pager_popup);
		super.onCreate(savedInstanceState);
		pager = (ViewPager) findViewById(ViewIds.pager);
		indexText = (TextView) findViewById(ViewIds.index_textview);
		setupButtons();
		initData();
	}

	@Override
	protected void onStop() {
		// Written into this activity's own launch intent at each stop.
		getIntent().putExtra("listview_last_index", currentIndex);
		super.onStop();
	}
}
