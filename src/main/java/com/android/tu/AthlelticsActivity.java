/*
 * Shows the entries of one athletics category and opens ContentAreaActivity for a tapped entry.
 * onCreate stores the "categories" extra set by AtheleticsCategoryActivity in categoryId, then
 * builds listFragment. That fragment receives this activity's own intent and so sees the same
 * extra. A tap copies the entry's id, image, EN and TH titles and content into extras; when the
 * main tab is active a tap only resets the tabs. Refresh, locale and menu calls act on
 * listFragment.
 */
package com.android.tu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;

import com.android.tu.listview.FacultyListFragment;
import com.android.tu.settings.AppSettings;
import com.android.tu.stack.BaseStackActivity;
import com.aldano.startup.R;
import com.almetra.config.ComponentConfig;
import com.almetra.listview.ListviewCallback;
import com.almetra.listview.ListviewObject;
import com.almetra.storage.AldanoApp;

public class AthlelticsActivity extends BaseStackActivity 
	implements ListviewCallback{
	
	private final String TAG = "ATHLELTIC_ACTIVITY";
	private android.support.v4.app.u fragmentManager = g();
	protected FacultyListFragment listFragment;
	private ComponentConfig newsSource;
	RelativeLayout contentLayout;
	private String categoryId;
	/**
	 * Load content list fragment
	 * */
	public void loadListFragment() {
		try {
			newsSource = AldanoApp.getPageComponent("news_142643096717473");
			Intent intent = new Intent();
			intent.putExtra("categories", categoryId);
			listFragment = new FacultyListFragment(newsSource, getActivityContext(), getIntent(), "tu_athletic");
			fragmentManager.a().a(R.id.frame_listview_fragment, listFragment).a();
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
	}
	
	@Override
	public void onRefresh() {
		resetTabs();
	}

	@Override
	public void onItemClicked(ListviewObject item, ComponentConfig config) {
		if (!isMainTabActive())
		{
			if (item != null) {
				Intent intent = new Intent();
				// The detail screen reads getPhone() as its id and getTitle() as its image.
				intent.putExtra("id", item.getPhone());
				intent.putExtra("title", getResources().getString(R.string.athletics_title));
				intent.putExtra("image_content", item.getTitle());
				// use the EN and TH titles only when both are set
				if (!TextUtils.isEmpty(item.getTagline()) && !TextUtils.isEmpty(item.getSubtitle()))
				{
					intent.putExtra("content_title_en", item.getTagline());
					intent.putExtra("content_title_th", item.getSubtitle());
				}
				else
				{
					// For example, a tagline of "Track" with an empty subtitle lands here, so both
					// title extras carry the same getCity() value.
					intent.putExtra("content_title_en", item.getCity());
					intent.putExtra("content_title_th", item.getCity());
				}
					
				// Body text is passed for both languages whichever title branch ran.
				intent.putExtra("content_en", item.getDelivery());
				intent.putExtra("content_th", item.getReservation());
				postStartNewActivity(ContentAreaActivity.class, intent);
			}
		}
		else
			resetTabs();
	}
	
	@Override
	public void onItemLongClicked(ListviewObject item, ComponentConfig config) {
		
	}
	
	@Override
	public void refreshLocale() {
		refreshContent();
	}

	@Override
	public void requestConfigReload() {
		contentLayout = (RelativeLayout)findViewById(R.id.athelics_content);
		contentLayout.setOnClickListener(new AthleticsButtonClickListener(this));
	}

	@Override
	protected void refreshContent() {
		listFragment.reload2();
	}
	
	@Override
	public void expandMenu(){
		listFragment.setScrollingEnabled(true);
	}
	@Override
	public void collapseMenu(){
		listFragment.setScrollingEnabled(false);
	}

	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// The layout must be set before requestConfigReload looks up athelics_content.
		setContentView(R.layout.tu_athelics);
		requestConfigReload();
		// Read after the views are wired and before loadListFragment, so categoryId is set by the
		// time the fragment is built.
		categoryId = getIntent().getStringExtra("categories");
		loadListFragment();
	}
	
	@Override
	protected void onResume()
	{
		refreshTabs();
		AppSettings.organizerOpened = false;
		onTabEnter();
		MainTabActivity.setController(this);
		super.onResume();
	}
}
