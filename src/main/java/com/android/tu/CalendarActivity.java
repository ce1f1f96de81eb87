/*
 * Shows two calendar lists, academics and activities, from the same page component with different
 * category extras, and swaps which one fills the list container when the matching button is
 * tapped. Tapping an entry that has both start and end dates splits them into day, month and year
 * for the header views. The first such tap only fills the headers and sets detailReady; later
 * taps, or taps on any header, open ContentAreaActivity with those values. showAcademics tracks
 * the list in view and routes refreshContent, expandMenu and collapseMenu to it.
 */
package com.android.tu;

import Utilities.font.TextViewPlus;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.android.tu.listview.FacultyListFragment;
import com.android.tu.settings.AppSettings;
import com.android.tu.settings.TUApplication;
import com.android.tu.stack.BaseStackActivity;
import com.android.tu.utilities.DateUtils;
import com.aldano.startup.R;
import com.almetra.storage.AldanoApp;
import com.almetra.config.ComponentConfig;
import com.almetra.listview.ListviewCallback;
import com.almetra.listview.ListviewObject;

public class CalendarActivity extends BaseStackActivity implements
		ListviewCallback {
	
	private final String TAG = "CALENDAR_ACTIVITY";
	android.support.v4.app.u fragmentManager = g();
	protected RelativeLayout calendarContent;
	protected FrameLayout fragmentContainer;
	protected FacultyListFragment academicsList;
	protected FacultyListFragment activitiesList;
	ComponentConfig newsSource;
	protected EditText searchField;
	protected FacultyListFragment listFragment;
	protected TextViewPlus dayHeader;
	protected TextViewPlus monthHeader;
	protected TextViewPlus yearHeader;
	protected TextViewPlus paragraphHeader;
	protected TextViewPlus academicsButton;
	protected TextViewPlus activitiesButton;
	/**
	 * The item behind the headers; the header taps and refreshContent read it.
	 */
	private ListviewObject selectedItem;
	private String startDay;
	private String endDay;
	private String month;
	private String year;
	/**
	 * True while academicsList is the list in the container. loadLists sets it false when the
	 * activity is opened from a highlight, and the two buttons flip it.
	 */
	boolean showAcademics = true;
	/**
	 * Scratch intent reused for each list in loadLists and for each header tap; onItemClicked
	 * builds its own local one instead.
	 */
	Intent intent;
	/**
	 * Taken from the FromHighLight extra of the starting intent. It picks the first list shown and
	 * is passed on to both fragments.
	 */
	private boolean fromHighlight = false;
	/**
	 * Stays false until the first dated item tap or header tap, so that first tap only fills or
	 * arms the headers instead of opening the detail screen.
	 */
	boolean detailReady = false;
	/**
	 * Set once a search has put its list over the tab's list, so a tab switch or a new search first
	 * takes it off.
	 */
	boolean hasLoaded = false;
	/**
	 * Split start date of the last dated item. It stays empty until then, which makes
	 * refreshContent skip the month rewrite.
	 */
	private String[] dateParts = {};
	/**
	 * Load content list fragment
	 * */
	public void loadLists() {
		try {
			fromHighlight = getIntent().getBooleanExtra("FromHighLight", false);
			
			// Both branches build the same two fragments; they differ only in which one is placed
			// first and in the button backgrounds.
			if (!fromHighlight)
			{
				intent = new Intent();
				// Each list gets its own Intent carrying a category id and the highlight flag, so
				// the two lists differ only by that id and their tag.
				intent.putExtra("categories", "142667342612122");
				newsSource = AldanoApp.getPageComponent("news_142643073217467");
				
				intent.putExtra("FromHighLight", fromHighlight);
				academicsList = new FacultyListFragment(newsSource, getActivityContext(), intent, "tu_calendar");
				intent = new Intent();
				intent.putExtra("categories", "142848165912233");
				newsSource = AldanoApp.getPageComponent("news_142643073217467");
				intent.putExtra("FromHighLight", fromHighlight);
				activitiesList = new FacultyListFragment(newsSource, getActivityContext(), intent, "tu_calendar_activities");
				fragmentManager.a().a(R.id.frame_listview_fragment, academicsList).a();
			}
			else
			{
				intent = new Intent();
				intent.putExtra("categories", "142667342612122");
				newsSource = AldanoApp.getPageComponent("news_142643073217467");
				intent.putExtra("FromHighLight", fromHighlight);
				academicsList = new FacultyListFragment(newsSource, getActivityContext(), intent, "tu_calendar");
				intent = new Intent();
				intent.putExtra("categories", "142848165912233");
				newsSource = AldanoApp.getPageComponent("news_142643073217467");
				intent.putExtra("FromHighLight", fromHighlight);
				activitiesList = new FacultyListFragment(newsSource, getActivityContext(), intent, "tu_calendar_activities");
				// Marks activities as the list in view so later reloads and scrolling calls go to
				// activitiesList.
				showAcademics = false;
				fragmentManager.a().a(R.id.frame_listview_fragment, activitiesList).a();
				// These buttons exist only after requestConfigReload, so onCreate must run it
				// before loadLists.
				academicsButton.setBackgroundResource(R.drawable.calendar_academic_inactive_shape);
				activitiesButton.setBackgroundResource(R.drawable.calendar_activities_active_shape);
			}
			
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
			// selectedItem is updated for any non-null item and config, but the headers change
			// only when both date strings are non-empty.
			if (item != null && config != null) {
				selectedItem = item;
				if (!TextUtils.isEmpty(item.getMainImage()) && !TextUtils.isEmpty(item.getThumbnail()))
				{
					// splitDate results are read as year, month and day by index, and only the day
					// is taken from the end date. For example, start day "3" and end day "5" show
					// as "3-5" in dayHeader.
					String[] startDate = DateUtils.splitDate(item.getMainImage());
					String[] endDate = DateUtils.splitDate(item.getThumbnail());
					dateParts = startDate;
					this.year = startDate[0];
					// The month is turned into a name with the application context; refreshContent
					// repeats this from dateParts.
					this.month = DateUtils.getMonthName(getApplicationContext() ,startDate[1]);
					this.startDay = startDate[2];
					this.endDay = endDate[2];
					// On the first dated tap detailReady is false, so that tap only fills the
					// headers. From then on, every dated tap also opens the detail screen.
					if (detailReady) {
						Intent intent = new Intent();
						intent.putExtra("id", item.getPhone());
						intent.putExtra("startdate", startDay);
						intent.putExtra("enddate", endDay);
						intent.putExtra("monthdate", month);
						intent.putExtra("yeardate", year);
						intent.putExtra("calendar", true);
						intent.putExtra("image_content", item.getTitle());
						// Besides the two titles, the paragraph extra gets the EN title choice,
						// either the tagline or the city.
						if (!TextUtils.isEmpty(item.getTagline()) && !TextUtils.isEmpty(item.getSubtitle()))
						{
							intent.putExtra("content_title_en", item.getTagline());
							intent.putExtra("content_title_th", item.getSubtitle());
							intent.putExtra("paragraph", item.getTagline());
						}
						else
						{
							intent.putExtra("content_title_en", item.getCity());
							intent.putExtra("content_title_th", item.getCity());
							intent.putExtra("paragraph", item.getCity());
						}

						
						intent.putExtra("content_en", item.getDelivery());
						intent.putExtra("content_th", item.getReservation());
						postStartNewActivity(ContentAreaActivity.class, intent);
					}else
						detailReady = true;
					
					// The headers are filled whether or not the detail screen was opened.
					dayHeader.setText(startDay + "-" + endDay);
					monthHeader.setText(month);
					yearHeader.setText(year);
					// Language 0 prefers the tagline and language 1 the subtitle, each falling
					// back to getCity(); any other value leaves paragraphHeader unchanged.
					if (AppSettings.language == 0)
					{
						if (!TextUtils.isEmpty(item.getTagline()))
							paragraphHeader.setText(item.getTagline());
						else
							paragraphHeader.setText(item.getCity());
					}
					else if (AppSettings.language == 1)
					{
						if (!TextUtils.isEmpty(item.getSubtitle()))
							paragraphHeader.setText(item.getSubtitle());
						else
							paragraphHeader.setText(item.getCity());
					}	
				}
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
		// Every header view and both buttons share clickListener, which tells them apart by view
		// id.
		fragmentContainer = (FrameLayout)findViewById(R.id.frame_listview_fragment);
		calendarContent = (RelativeLayout)findViewById(R.id.calendar_content);
		searchField = (EditText)findViewById(R.id.search_calendar);
		dayHeader = (TextViewPlus) findViewById(R.id.date_day_header);
		monthHeader = (TextViewPlus) findViewById(R.id.date_month_header);
		yearHeader = (TextViewPlus) findViewById(R.id.date_year_header);
		paragraphHeader = (TextViewPlus) findViewById(R.id.paragraph_header);
		academicsButton = (TextViewPlus) findViewById(R.id.academics_btn);
		activitiesButton = (TextViewPlus) findViewById(R.id.activities_btn);
		academicsButton.setOnClickListener(clickListener);
		activitiesButton.setOnClickListener(clickListener);
		calendarContent.setOnClickListener(clickListener);
		dayHeader.setOnClickListener(clickListener);
		monthHeader.setOnClickListener(clickListener);
		yearHeader.setOnClickListener(clickListener);
		paragraphHeader.setOnClickListener(clickListener);
		searchField.setOnKeyListener(new CalendarSearchKeyListener(this));
	}

	@Override
	public void refreshContent() {
		// Rebuilding the month name from the stored parts lets refreshLocale, which calls this
		// method, redraw the month header without another tap.
		if (dateParts.length > 0)
		{
			this.month = DateUtils.getMonthName(getApplicationContext() ,dateParts[1]);
			monthHeader.setText(month);
		}
		// Only the list currently in the container is reloaded.
		if (showAcademics)
			academicsList.reload2();
		else
			activitiesList.reload2();
		// Applies the same language rule as onItemClicked to the remembered item, so the paragraph
		// follows a locale change.
		if (selectedItem != null)
		{
			if (AppSettings.language == 0)
			{
				if (!TextUtils.isEmpty(selectedItem.getTagline()))
					paragraphHeader.setText(selectedItem.getTagline());
				else
					paragraphHeader.setText(selectedItem.getCity());
			}
			else if (AppSettings.language == 1)
			{
				if (!TextUtils.isEmpty(selectedItem.getSubtitle()))
					paragraphHeader.setText(selectedItem.getSubtitle());
				else
					paragraphHeader.setText(selectedItem.getCity());
			}
		}
	}
	
	@Override
	public void expandMenu(){
		// The search field is enabled together with scrolling of whichever list showAcademics
		// names.
		searchField.setEnabled(true);
		if(showAcademics){
			academicsList.setScrollingEnabled(true);
		}
		else{
			activitiesList.setScrollingEnabled(true);
		}
	}
	
	@Override
	public void collapseMenu(){
		// Disables search along with scrolling of the visible list only; the hidden list keeps its
		// own setting.
		searchField.setEnabled(false);
		if(showAcademics){
			academicsList.setScrollingEnabled(false);
		}
		else{
			activitiesList.setScrollingEnabled(false);
		}
	}
	/**
	 * Shared by both list buttons, the four headers and calendarContent. Any view id not listed below falls to the
	 * default case and does nothing.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			
			case R.id.academics_btn:
				// Tapping the button of the list already shown does nothing. Otherwise the other
				// list replaces the one in the container and both backgrounds swap.
				if (!showAcademics)	{
					showAcademics = true;
					fragmentManager.a().b(R.id.frame_listview_fragment, academicsList).a();
					academicsButton.setBackgroundResource(R.drawable.calendar_academic_active_shape);
					activitiesButton.setBackgroundResource(R.drawable.calendar_activities_inactive_shape);
				}
				else {
					
				}
				break;
				
			// Mirrors the academics case: the tap acts only while academics is in view.
			case R.id.activities_btn:
				if (showAcademics)	{
					showAcademics = false;
					fragmentManager.a().b(R.id.frame_listview_fragment, activitiesList).a();
					academicsButton.setBackgroundResource(R.drawable.calendar_academic_inactive_shape);
					activitiesButton.setBackgroundResource(R.drawable.calendar_activities_active_shape);
				}
				else {
					
				}
				break;
			
			// Each header case builds the same extras as onItemClicked from the stored
			// selectedItem and date fields. While detailReady is false a tap only sets it, so the
			// next header tap opens the detail screen; with no selectedItem nothing happens.
			case R.id.date_day_header:
				if (detailReady) {
					if (selectedItem != null) {
						intent = new Intent();
						intent.putExtra("id", selectedItem.getPhone());
						intent.putExtra("startdate", startDay);
						intent.putExtra("enddate", endDay);
						intent.putExtra("monthdate", month);
						intent.putExtra("yeardate", year);
						intent.putExtra("calendar", true);
						intent.putExtra("image_content", selectedItem.getTitle());
						if (!TextUtils.isEmpty(selectedItem.getTagline()) && !TextUtils.isEmpty(selectedItem.getSubtitle()))
						{
							intent.putExtra("content_title_en", selectedItem.getTagline());
							intent.putExtra("content_title_th", selectedItem.getSubtitle());
							intent.putExtra("paragraph", selectedItem.getTagline());
						}
						else
						{
							intent.putExtra("content_title_en", selectedItem.getCity());
							intent.putExtra("content_title_th", selectedItem.getCity());
							intent.putExtra("paragraph", selectedItem.getCity());
						}

						intent.putExtra("content_en", selectedItem.getDelivery());
						intent.putExtra("content_th", selectedItem.getReservation());
						postStartNewActivity(ContentAreaActivity.class, intent);
					}
				}
				else
					detailReady = true;
				break;
			// Same steps as the day header.
			case R.id.date_month_header:
				if (detailReady) {
					if (selectedItem != null) {
						intent = new Intent();
						intent.putExtra("id", selectedItem.getPhone());
						intent.putExtra("startdate", startDay);
						intent.putExtra("enddate", endDay);
						intent.putExtra("monthdate", month);
						intent.putExtra("yeardate", year);
						intent.putExtra("calendar", true);
						intent.putExtra("image_content", selectedItem.getTitle());
						if (!TextUtils.isEmpty(selectedItem.getTagline()) && !TextUtils.isEmpty(selectedItem.getSubtitle()))
						{
							intent.putExtra("content_title_en", selectedItem.getTagline());
							intent.putExtra("content_title_th", selectedItem.getSubtitle());
							intent.putExtra("paragraph", selectedItem.getTagline());
						}
						else
						{
							intent.putExtra("content_title_en", selectedItem.getCity());
							intent.putExtra("content_title_th", selectedItem.getCity());
							intent.putExtra("paragraph", selectedItem.getCity());
						}

						intent.putExtra("content_en", selectedItem.getDelivery());
						intent.putExtra("content_th", selectedItem.getReservation());
						postStartNewActivity(ContentAreaActivity.class, intent);
					}
				}
				else
					detailReady = true;
				break;
			// Same steps as the day header.
			case R.id.date_year_header:
				if (detailReady) {
					if (selectedItem != null) {
						intent = new Intent();
						intent.putExtra("id", selectedItem.getPhone());
						intent.putExtra("startdate", startDay);
						intent.putExtra("enddate", endDay);
						intent.putExtra("monthdate", month);
						intent.putExtra("yeardate", year);
						intent.putExtra("calendar", true);
						intent.putExtra("image_content", selectedItem.getTitle());
						if (!TextUtils.isEmpty(selectedItem.getTagline()) && !TextUtils.isEmpty(selectedItem.getSubtitle()))
						{
							intent.putExtra("content_title_en", selectedItem.getTagline());
							intent.putExtra("content_title_th", selectedItem.getSubtitle());
							intent.putExtra("paragraph", selectedItem.getTagline());
						}
						else
						{
							intent.putExtra("content_title_en", selectedItem.getCity());
							intent.putExtra("content_title_th", selectedItem.getCity());
							intent.putExtra("paragraph", selectedItem.getCity());
						}

						intent.putExtra("content_en", selectedItem.getDelivery());
						intent.putExtra("content_th", selectedItem.getReservation());
						postStartNewActivity(ContentAreaActivity.class, intent);
					}
				}
				else
					detailReady = true;
				break;
			// Same steps as the day header.
			case R.id.paragraph_header:
				if (detailReady) {
					if (selectedItem != null) {
						intent = new Intent();
						intent.putExtra("id", selectedItem.getPhone());
						intent.putExtra("startdate", startDay);
						intent.putExtra("enddate", endDay);
						intent.putExtra("monthdate", month);
						intent.putExtra("yeardate", year);
						intent.putExtra("calendar", true);						
						intent.putExtra("image_content", selectedItem.getTitle());
						if (!TextUtils.isEmpty(selectedItem.getTagline()) && !TextUtils.isEmpty(selectedItem.getSubtitle()))
						{
							intent.putExtra("content_title_en", selectedItem.getTagline());
							intent.putExtra("content_title_th", selectedItem.getSubtitle());
							intent.putExtra("paragraph", selectedItem.getTagline());
						}
						else
						{
							intent.putExtra("content_title_en", selectedItem.getCity());
							intent.putExtra("content_title_th", selectedItem.getCity());
							intent.putExtra("paragraph", selectedItem.getCity());
						}
						
						intent.putExtra("content_en", selectedItem.getDelivery());
						intent.putExtra("content_th", selectedItem.getReservation());
						postStartNewActivity(ContentAreaActivity.class, intent);
					}
				}
				else
					detailReady = true;
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	public void onBackPressed()
	{
		if (g().d() == 0)
		{

			super.onBackPressed();
		}
		else
			g().c();
	}
	

	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// The layout must be set before requestConfigReload, whose views loadLists then uses.
		setContentView(R.layout.tu_calendar);
		requestConfigReload();
		loadLists();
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
