/*
 * Shows stamp cards in a ViewPager with an "n of m" label. The constructor stores the items and
 * the button texts from the parent intent. The view is inflated in a, and d then sets pageCount
 * from items and calls initViews, which attaches the pager adapter and label.
 * StampCardPageListener reports scroll positions back through setCurrentPage, which keeps
 * currentPage and the label in step. listener holds the activity while it implements
 * CardActionListener and is cleared in s.
 */
package com.almetra.card;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.b.a.b.DisplayImageOptions;
import com.b.a.b.ImageLoader;
import com.almetra.objects.ProductInfo;
import com.almetra.storage.AldanoApp;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import java.util.List;
import java.util.Stack;

@SuppressLint("ValidFragment")
public class StampCardFragment extends BaseProductFragment {
	public CardActionListener listener;
	
	ImageLoader imageLoader5 = ImageLoader.a();
	DisplayImageOptions displayOptions6;
	public ViewPager pager = null;
	private StampCardPagerAdapter adapter = null;
	private int currentPage = 0;
	private int pageCount = 1;
	TextView pageText = null;
	List<ProductInfo> items = new Stack<ProductInfo>();
	GridView gridView = null;
	StampAdapter holder = null;
	String useButtonText = "";
	String redeemButtonText = "";

	public StampCardFragment(final Intent parentIntent,
			final List<ProductInfo> items, final Intent intent) {
		super(intent);

		// Both button texts stay "" unless the parent intent has extras that include use_btn or
		// redeem_btn.
		if (parentIntent.getExtras() != null) {
			if (parentIntent.hasExtra("use_btn")) useButtonText = parentIntent.getStringExtra("use_btn");
			if (parentIntent.hasExtra("redeem_btn")) redeemButtonText = parentIntent.getStringExtra("redeem_btn");
		}

		this.items = items;
		this.displayOptions6 = new com.b.a.b.f_2()
			.a(new SimpleBitmapDisplayer())
			.c(DrawableRes.transparent_bg)
			.a(DrawableRes.transparent_bg)
			.a()
			.b()
			.a(Bitmap.Config.RGB_565)
			.c();
	}

	/**
	 * Set text for card position
	 */
	private void updatePageText() {
		pageText.setVisibility(View.VISIBLE);
		// currentPage counts from zero while the label counts from one: currentPage 0 with 5 items
		// shows "1 of 5".
		pageText.setText((1 + currentPage) + " of " + pageCount);
	}

	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.v("ListFragment", "onCreateView()");
		Log.v("ListContainer", (container == null ? "true" : "false"));
		Log.v("ListsavedInstanceState", (savedInstanceState == null ? "true" : "false"));

		// The layout is inflated only when container is non-null and p() is null. In every other
		// case null is returned.
		View v = null;
		if (container != null) {
			if (p() == null) {
				v = inflater.inflate(LayoutIds.almetra_stampcard_action, container, false);
			}
		}
		return v;
	}

	public void initViews() {
		pager = (ViewPager) p().findViewById(ViewIds.stampcard_action);
		pager.setOnPageChangeListener(new StampCardPageListener(this));

		// The adapter is made on the first call; a recreated view's new pager gets it too.
		if (adapter == null) {
			adapter = new StampCardPagerAdapter(this, i());
		}
		pager.setAdapter(adapter);
		// Moves the pager to the stored currentPage, which is kept when initViews runs again.
		pager.setCurrentItem(currentPage);

		pageText = (TextView) p().findViewById(ViewIds.text_card);
		pageText.setTextColor(AldanoApp.getTabColor(1));
		updatePageText();
	}

	@Override
	public void a(Activity activity) {
		super.a(activity);
		try {
			// An activity that is not a CardActionListener is accepted and leaves listener null.
			// Because of the instanceof check, the cast cannot fail.
			if (activity instanceof CardActionListener) {
				listener = (CardActionListener) activity;
			}
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement StampCardListener");
		}
	}

	/**
	 * Remember the current page and refresh the page label
	 */
	public void setCurrentPage(int index) {
		// Indexes above pageCount are ignored, and the label is left as it was.
		if (index <= pageCount) {
			currentPage = index;
			updatePageText();
		}
	}

	@Override
	public void d(Bundle savedInstanceState) {
		super.d(savedInstanceState);
		Log.v("ListFragment", "onActivityCreated().");
		Log.v("ListsavedInstanceState", (savedInstanceState == null ? "true" : "false"));

		// items must be non-null here, and pageCount is reset to its size each time d runs.
		pageCount = items.size();
		initViews();
	}

	@Override
	public void s() {
		super.s();
		listener = null;
	}
}
