/*
 * Shows the insurance list in a FacultyListFragment and opens ContentAreaActivity with the tapped
 * item's English and Thai texts. The fragment is built from a page component and this activity's
 * own launch intent. While the main tab is active, taps and refresh callbacks only reset the tabs.
 * refreshContent, expandMenu and collapseMenu all work on listView, which only loadList sets.
 */
package com.android.tu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;

import com.android.tu.listview.FacultyListFragment;
import com.android.tu.settings.AppSettings;
import com.android.tu.settings.TUApplication;
import com.android.tu.stack.BaseStackActivity;
import com.aldano.startup.R;
import com.almetra.storage.AldanoApp;
import com.almetra.config.ComponentConfig;
import com.almetra.listview.ListviewCallback;
import com.almetra.listview.ListviewObject;

/**
 * The Class InsuranceActivity.
 */
public class InsuranceActivity extends BaseStackActivity implements ListviewCallback {
	
	/** The content layout. */
	RelativeLayout contentLayout;
	
	/** The list view. */
	protected FacultyListFragment listView;

	/** The newsdata. */
	private ComponentConfig newsData;
	
	/** The Constant logTag4. */
	private final String logTag4 = "ATHLELTIC_ACTIVITY";

	/** The fragment manager. */
	private android.support.v4.app.u fragmentManager = g();

	/**
	 * Load list.
	 */
	public void loadList() {
		// Unlike FacultyActivity, the fragment gets this activity's launch intent unchanged. Any
		// exception is logged under logTag4 and leaves listView unset.
		try{
		newsData = AldanoApp.getPageComponent("news_142643090317470");
		listView = new FacultyListFragment(newsData, getActivityContext(),getIntent(), "tu_insurance");
		fragmentManager.a().a(R.id.frame_listview_fragment, listView).a();
		}catch(Exception e){
			Log.e(logTag4, e.getMessage());

		}
	}

	/* (non-Javadoc)
	 * @see com.almetra.listview.ListviewCallback#onItemClick(com.almetra.listview.ListviewObject, com.almetra.config.ComponentConfig)
	 */
	@Override
	public void onItemClicked(ListviewObject obj, ComponentConfig com) {

		if (!isMainTabActive()) {
			if (obj != null) {
				// The item fields map to extras as follows: getPhone goes to id, getTitle to
				// image_content, getDelivery to content_en and getReservation to content_th. The
				// title extra comes from insurance_title.
				Intent intent = new Intent();
				intent.putExtra("id", obj.getPhone());
				intent.putExtra("title",
						getResources().getString(R.string.insurance_title));
				intent.putExtra("image_content", obj.getTitle());
				// The two localized titles are used only when both are non-empty. Otherwise both
				// take the item's name.
				if (!TextUtils.isEmpty(obj.getTagline())
						&& !TextUtils.isEmpty(obj.getSubtitle())) {
					intent.putExtra("content_title_en", obj.getTagline());
					intent.putExtra("content_title_th", obj.getSubtitle());
				} else {
					intent.putExtra("content_title_en", obj.getCity());
					intent.putExtra("content_title_th", obj.getCity());

				}
				intent.putExtra("content_en", obj.getDelivery());
				intent.putExtra("content_th", obj.getReservation());
				postStartNewActivity(ContentAreaActivity.class, intent);
			}
		} else {
			// While the main tab is active, a tap only resets the tabs.
			resetTabs();
		}
	}

	/* (non-Javadoc)
	 * @see com.almetra.listview.ListviewCallback#onItemLongClick(com.almetra.listview.ListviewObject, com.almetra.config.ComponentConfig)
	 */
	@Override
	public void onItemLongClicked(ListviewObject obj, ComponentConfig com) {
		
	}

	/**
	 * On refresh.
	 */
	@Override
	public void onRefresh() {
		

		// A refresh callback only resets the tabs and does not reload the list.
		resetTabs();
		

	}

	/**
	 * Reload.
	 */
	@Override
	public void requestConfigReload() {
		// Only the content layout is bound here. The list lives in frame_listview_fragment, which
		// loadList fills.
		contentLayout = (RelativeLayout) findViewById(R.id.insurance_content);

		contentLayout.setOnClickListener(new InsuranceClickListener(this));

	}

	/**
	 * Reload content.
	 */
	@Override
	protected void refreshContent() {

		
			// The list is reloaded here, and refreshLocale also reaches this method.
			listView.reload2();


	}

	
	/**
	 * Expand menu.
	 */
	@Override
	public void expandMenu() {
		
		// Expanding and collapsing the menu only toggle list scrolling on this screen.
		listView.setScrollingEnabled(true);
	}

	/**
	 * Collapse menu.
	 */
	@Override
	public void collapseMenu() {
		
		listView.setScrollingEnabled(false);
	}

	/**
	 * On create.
	 *
	 * @param savedInstanceState the saved instance state
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tu_insurance);
		// requestConfigReload binds the content layout and its click listener before loadList adds
		// the fragment.
		requestConfigReload();
		loadList();

	}

	
	/**
	 * On resume.
	 */
	@Override
	protected void onResume() {
		
		// Resume follows the same steps as the other tab screens and registers this activity with
		// MainTabActivity before the base onResume.
		refreshTabs();
		AppSettings.organizerOpened = false;
		onTabEnter();
		MainTabActivity.setController(InsuranceActivity.this);
		super.onResume();
	}

	
	/* (non-Javadoc)
	 * @see com.android.tu.stack.BaseStackActivity#refreshLocale()
	 */
	@Override
	public void refreshLocale() {
		// A locale change reloads the list through refreshContent.
		refreshContent();

	}

}
