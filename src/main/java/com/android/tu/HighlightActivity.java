/*
 * Shows a fixed highlights screen from the tu_highlight layout, with three tappable sections and
 * an outer layout, all handled by one shared click listener. expandMenu and collapseMenu lock or
 * unlock the scroll view and the three sections together, while the outer layout's clickable state
 * is left unchanged. There is no list or server data, so refreshContent is empty.
 */
package com.android.tu;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.tu.settings.AppSettings;
import com.android.tu.stack.BaseStackActivity;
import com.android.tu.utilities.LockableScrollView;
import com.aldano.startup.R;

/**
 * The Class HighlightActivity.
 */
public class HighlightActivity extends BaseStackActivity {
	
	/** The scroll view. */
	private LockableScrollView scrollView;
	
	/** The highlight layout. */
	RelativeLayout highlightLayout, newLayout, activityLayout, privilegeLayout;

	/* (non-Javadoc)
	 * @see com.android.tu.stack.BaseStackActivity#refreshLocale()
	 */
	@Override
	public void refreshLocale() {
		// Delegates to refreshContent, which does nothing in this class.
		refreshContent();
	}

	/**
	 * The clickListener.
	 */
	View.OnClickListener clickListener = new HighlightClickListener(this);
	
	/* (non-Javadoc)
	 * @see com.android.tu.stack.BaseStackActivity#requestConfigReload()
	 */
	@Override
	public void requestConfigReload() {

		// Views are bound after setContentView in onCreate. All four layouts share clickListener,
		// which already exists because it was created when the activity was constructed.
		highlightLayout = (RelativeLayout) findViewById(R.id.highlight_layout);
		scrollView = (LockableScrollView) findViewById(R.id.highlight_content);
		
		newLayout = (RelativeLayout) findViewById(R.id.new_relavtive);
		activityLayout = (RelativeLayout) findViewById(R.id.activity_relative);
		privilegeLayout = (RelativeLayout) findViewById(R.id.previlege_relative);
		
		newLayout.setOnClickListener(clickListener);
		activityLayout.setOnClickListener(clickListener);
		privilegeLayout.setOnClickListener(clickListener);
		highlightLayout.setOnClickListener(clickListener);
	}

	/* (non-Javadoc)
	 * @see com.android.tu.stack.BaseStackActivity#refreshContent()
	 */
	@Override
	public void refreshContent() {}

	/* (non-Javadoc)
	 * @see com.android.tu.stack.BaseStackActivity#expandMenu()
	 */
	@Override
	public void expandMenu() {
		
		// Expanding turns scrolling and the three section taps back on. highlightLayout is not
		// toggled by either menu method.
		scrollView.setScrollingEnabled(true);
		newLayout.setClickable(true);
		activityLayout.setClickable(true);
		privilegeLayout.setClickable(true);
	}

	/* (non-Javadoc)
	 * @see com.android.tu.stack.BaseStackActivity#collapseMenu()
	 */
	@Override
	public void collapseMenu() {
		
		scrollView.setScrollingEnabled(false);
		newLayout.setClickable(false);
		activityLayout.setClickable(false);
		privilegeLayout.setClickable(false);
	}

	/**
	 * onCreate only binds the views, because nothing needs to be loaded here.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.tu_highlight);
		
		requestConfigReload();
	}
	
	
	@Override
	protected void onResume() {
		// Resume follows the same steps as the other tab screens and registers this activity with
		// MainTabActivity before the base onResume.
		refreshTabs();
		AppSettings.organizerOpened = false;
		onTabEnter();
		MainTabActivity.setController(HighlightActivity.this);
		super.onResume();
	}

}
