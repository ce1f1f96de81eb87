/*
 * Builds the fragment for each tab of the brand pager from BrandDetailActivity's static pageTabs
 * and brand data. a picks the fragment type by matching the tab's pageId against four page names.
 * Any other page becomes a list or grid of its component, filtered by the brand id. b returns the
 * tab count and c the tab title.
 */
package com.almetra.brand;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.u;
import android.support.v4.app.ad;

import app.resources.LayoutIds;

import com.almetra.config.ComponentConfig;
import com.almetra.config.SignupPage;
import com.almetra.listview.BranchListViewFragment;
import com.almetra.listview.GridViewFragment;
import com.almetra.listview.ListViewFragment;
import com.almetra.storage.AldanoApp;

public class BrandPagerAdapter extends ad {

	private Context context;

	public BrandPagerAdapter(final u fragmentManager,
			final Context context) {
		super(fragmentManager);
		this.context = context;
	}

	@Override
	public Fragment a(final int position) {
		Fragment fragment = null;

		// pageTabs must not be empty, because the modulo divides by its size. The page name checks
		// use contains and run in order, so the first name found in pageId wins.
		final SignupPage signupPage = BrandDetailActivity.pageTabs
				.get(position % BrandDetailActivity.pageTabs.size());
		if (signupPage.pageId.contains("brand_branch_list_page")) {
			final ComponentConfig componentConfig = AldanoApp
					.getPageComponent(signupPage.pageId);
			fragment = new BranchListViewFragment(componentConfig,
					this.context, BrandDetailActivity.locationList);
		} else if (signupPage.pageId.contains("brand_facebook_page")) {
			// The facebook and description tabs both use WebViewFragment, with the facebook page
			// and description HTML read from the static fields when the fragment is created.
			fragment = WebViewFragment.newInstance(
					BrandDetailActivity.facebookPage, true, signupPage.pageId);
		} else if (signupPage.pageId.contains("brand_desc_page")) {
			fragment = WebViewFragment.newInstance(
					BrandDetailActivity.descHtml, false, signupPage.pageId);
		} else if (signupPage.pageId.contains("brand_pic_page")) {
			fragment = PhotoFragment.newInstance(
					BrandDetailActivity.imageList, this.context, signupPage.pageId);
		} else {
			final ComponentConfig componentConfig = AldanoApp
					.getPageComponent(signupPage.pageId);
			String typeView = "";
			// typeView is "1", "2" or "3" for coupon, news and stamp card components, and "" for
			// any other component.
			if (componentConfig.componentId.equals("coupon_page")) {
				typeView = "1";
			} else if (componentConfig.componentId.equals("news_page")) {
				typeView = "2";
			} else if (componentConfig.componentId.equals("stamp_card_page")) {
				typeView = "3";
			}

			final Intent intentf = new Intent();
			intentf.putExtra(
					"layoutStyle",
					LayoutIds.almetra_item_listview_style_default);
			intentf.putExtra("typeView", typeView);
			intentf.putExtra("brand_id", BrandDetailActivity.brandId);

			// A grid is used when the style is the component id followed by _style_grid. For
			// example, news_page with news_page_style_grid leaves _style_grid and gives a
			// GridViewFragment. Any other style gives a list.
			if (componentConfig.properties.myPageConfig.componentStyle.replace(componentConfig.componentId, "").equals("_style_grid")) {
				fragment = new GridViewFragment(componentConfig, this.context, intentf);
			} else {
				fragment = new ListViewFragment(componentConfig, this.context, intentf);
			}
		}

		return fragment;
	}

	@Override
	public int b() {
		return BrandDetailActivity.pageTabs.size();
	}

	@Override
	public CharSequence c(final int position) {
		// Unlike a, this uses the position directly, without the modulo.
		return BrandDetailActivity.pageTabs.get(position).title;
	}

}
