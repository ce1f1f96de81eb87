/*
 * Activity that shows a row of full-page images in a ViewPager, one ImageView per page. Subclasses
 * set pageCount and pageIds and call setContentView before super.onCreate, which then finds the
 * title and pager views. initPages must come after that, because it sets the adapter on pager.
 */
package com.almetra.SPN_PRO.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.ViewIds;

/**
 * Screen of full-page images that the user swipes through (tips, the animated menu). Subclasses
 * set pageIds/pageCount and the layout before super.onCreate, then call initPages().
 */
public class BaseFragment extends Activity {
	/**
	 * Pages shown. Every position below it indexes pageIds, so it must not exceed pageIds.length;
	 * for example, pageCount 3 needs at least three ids.
	 */
	protected int pageCount = 0;
	protected int[] pageIds = new int[0];
	protected TextView titleView = null;
	protected ViewPager pager = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView = (TextView) findViewById(ViewIds.title_textview);
		pager = (ViewPager) findViewById(ViewIds.tips_viewpager);
	}

	protected void initPages() {
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pageCount;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the page view itself as its key, so an identity check
				// matches them.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView image = new ImageView(BaseFragment.this);
				image.setId(ViewIds.image_tips);
				image.setScaleType(ImageView.ScaleType.FIT_CENTER);
				image.setImageResource(pageIds[position]);
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
	}
}
