/*
 * Shows a list of organizer entries from a page component, opens a detail screen for the tapped
 * entry and sends wallet, status and login requests through the inherited loader. onCreate sets
 * the layout, binds views and listeners, queues the login request, then builds the list fragment.
 * Each request carries a Bundle with one boolean tag. onSuccess reads that tag back to choose how
 * to parse the JSON reply and which task to post with runOnMainThread. onResume hides the tabs,
 * marks the organizer as open and registers this activity as the main tab controller.
 */
package com.android.tu;

import Utilities.JsonUtils;
import Utilities.font.EditTextPlus;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.u;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;

import com.android.tu.adapters.OrganizerActionListener;
import com.android.tu.listview.FacultyListFragment;
import com.android.tu.settings.ApiUrls;
import com.android.tu.settings.AppSettings;
import com.android.tu.settings.TUApplication;
import com.android.tu.share.ShareHelper;
import com.android.tu.stack.BaseStackActivity;
import com.android.tu.utilities.DateUtils;
import com.android.tu.utilities.UrlUtils;
import com.facebook.share.dialog.a_2;
import com.obdavel.loader.LoadRequest;
import com.obdavel.loader.Priority;
import com.aldano.startup.R;
import urls.UrlCreator;
import com.almetra.storage.AldanoApp;
import com.almetra.config.ComponentConfig;
import com.almetra.listview.ListviewCallback;
import com.almetra.listview.ListviewObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOrganizerActivity extends BaseStackActivity implements OrganizerActionListener, ListviewCallback{

	/**
	 * Created in setupListFragment. It stays null if that setup throws before the fragment is
	 * built, which is why refreshContent and clearSelections check it.
	 */
	protected FacultyListFragment listFragment;
	RelativeLayout contentLayout;
	private final String tag = "MYORGANIZERACTIVITY";
	protected EditTextPlus searchField;

	Intent intent;
	ComponentConfig favorites;

	/**
	 * Date parts filled by the calendar branch of onItemClicked and passed on as extras. All four
	 * are reset to null when the item lacks either date.
	 */
	String yearDate, monthDate, startDate, endDate;
	boolean loading;
	/**
	 * Set to the tapped item just before its status request is sent.
	 */
	ListviewObject selectedItem;
	/**
	 * Pieces of the item's cuisine value, split in onInfoClick. Index 1 is the one opened as a
	 * link.
	 */
	String[] urls;
	/**
	 * Bundle keys that mark which request a reply belongs to. onSuccess tests the send key first,
	 * then status, then login.
	 */
	private final String loginTag = "LOGINTAG";
	private final String statusTag = "STATUSTAG";
	private final String sendTag = "SENDTAG";

	/**
	 * Text of the tapped item's city value before the first '|'. It is sent as the facultycheck
	 * extra.
	 */
	private String facultyCode;

	/**
	 * Built from the parent activity in requestConfigReload and handed to ShareHelper for Facebook
	 * links.
	 */
	a_2 shareHelper;

	protected u fragmentManager = g();

	public MyOrganizerActivity()	{
		super();

	}

	/**
	 * Looks up the favorites page component by key and builds the list fragment with an intent
	 * flagged isorganizer. It then places the fragment in the list frame. Any exception is only
	 * logged, so no fragment may appear.
	 */
	public void setupListFragment() {
		try {

			favorites = AldanoApp.getPageComponent("my_favorite_142484334617401");
			intent = new Intent();
			intent.putExtra("isorganizer", true);

			listFragment = new FacultyListFragment(favorites, getActivityContext(), intent,"tu_myorganizer");

			fragmentManager.a().a(R.id.frame_listview_fragment, listFragment).a();

		} catch (Exception ex) {
			Log.e(tag, ex.getMessage());
		}
	}	

	/**
	 * Shows a waiting dialog, then requests the wallet URL for the item's phone value with the
	 * send tag set. onSuccess dismisses the dialog and, on error code "0", passes the results
	 * object to MyOrganizerWalletJsonTask.
	 */
	@Override
	public void onBookmarkClick(int position, ListviewObject item){
		showProgress(getResources().getString(R.string.app_name), getResources()
				.getString(
						R.string.default_listview_item_waiting_text));
		String url = ApiUrls.getWalletUrl(item.getPhone());
		Bundle bundle = new Bundle();
		bundle.putBoolean(sendTag, true);
		LoadRequest request = getLoaderConfig().load(url, bundle, Priority.HIGH, this, false,null, false);
		loaders.add(request);
	}

	/**
	 * Copies an item into the extras the next screen receives. If either tagline or subtitle is
	 * empty, both title extras fall back to the city value. For example, tagline "Intro" with no
	 * subtitle gives the city in both languages rather than a mixed pair.
	 */
	public void putItemExtras(Intent intent, ListviewObject item){
		intent.putExtra("id",item.getPhone());
		intent.putExtra("image_content",item.getTitle());
		if(TextUtils.isEmpty(item.getTagline())||TextUtils.isEmpty(item.getSubtitle())){
			intent.putExtra("content_title_en",item.getCity());	
			intent.putExtra("content_title_th",item.getCity());
		}else{
			intent.putExtra("content_title_en",item.getTagline());	
			intent.putExtra("content_title_th",item.getSubtitle());
		}

		intent.putExtra("content_en",item.getDelivery());
		intent.putExtra("content_th",item.getReservation());
	}

	/**
	 * Parses the reply as JSON and branches on error_code. On "0" the request's tag picks the
	 * handling: send reads a results object, status reads is_wallet from the first results entry,
	 * login takes no action here. On "2013" a reload task is posted. Other codes fall through
	 * untouched. Malformed JSON is printed and dropped.
	 */
	@Override
	public void onSuccess(LoadRequest loadRequest, String response) {
		try {
			// Dismissed before parsing so a parse failure does not leave the waiting dialog
			// showing.
			dismissProgress();
			JSONObject jsonObject = new JSONObject(response);
			String errorCode = JsonUtils.optString("error_code",jsonObject);
			JsonUtils.optString("error_msg", jsonObject);

			if(errorCode.equals("0")) {					
				if (loadRequest.extras.getBoolean(sendTag, false)) {
					JSONObject jsonHelper = JsonUtils.optJsonObject("results", jsonObject);					
					runOnMainThread(new MyOrganizerWalletJsonTask(MyOrganizerActivity.this, jsonHelper));
				}
				else if (loadRequest.extras.getBoolean(statusTag, false)) {
					// A status reply holds results as an array and only its first entry is read.
					// An empty array makes getJSONObject throw JSONException, which is caught
					// below.
					JSONArray jsonArrayHelper = JsonUtils.optJsonArray("results", jsonObject);
					JSONObject jsonHelper = jsonArrayHelper.getJSONObject(0);
					String status = JsonUtils.optString("is_wallet", jsonHelper);
					runOnMainThread(new MyOrganizerWalletStringTask(MyOrganizerActivity.this, status));
				}				
				else if (loadRequest.extras.getBoolean(loginTag, false)) {// Account login

				}
			}
			else if(errorCode.equals("2013")) {
				// This code schedules a reload through MyOrganizerReloadTask instead of reading
				// results.
				runOnMainThread(new MyOrganizerReloadTask(this));				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}	
	}

	/**
	 * While the main tab is active, a tap only resets the tabs. Otherwise every favorite flag is
	 * cleared and a branch is chosen by the item's memo value. Most branches set a title resource,
	 * copy the item with putItemExtras and open ContentAreaActivity. One opens
	 * TuPrivilegeContentActivity. Two send a status request and toggle the favorite flag. One
	 * listed memo value and any unlisted value do nothing.
	 */
	@Override
	public void onItemClicked(ListviewObject item, ComponentConfig config) {
		if(!this.isMainTabActive()) {


			if(item!=null) {
				Intent intent= new Intent();
				intent.putExtra("fromorganizer", true);
				intent.putExtra("id",item.getPhone());
				// Runs before the toggle branches below. A tapped item that is in the list is
				// therefore false when toggled and ends up true, with every other item cleared.
				clearSelections();
				if(item.getMemo().equals("142561452313050")){//About Us
					intent.putExtra("title", getResources().getString(R.string.about_title));
					putItemExtras(intent,item);
					postStartNewActivity(ContentAreaActivity.class,intent);
				}else if (item.getMemo().equals("142643000313070")) {
				}	
				else if (item.getMemo().equals("142643056013071")) {//Faculty and Department					
					intent.putExtra("title", getResources().getString(R.string.faculty_title));
					// Keeps only the text before the first '|': a city value "ab|cd" yields "ab",
					// and a value with no '|' is kept whole.
					facultyCode = item.getCity().split("\\|")[0];
					intent.putExtra("facultycheck",facultyCode);
					putItemExtras(intent,item);
					intent.putExtra("headertitle_en",item.getWard());	
					intent.putExtra("headertitle_th",item.getWard());	

					// Same fallback as putItemExtras: the city fills both header descriptions
					// unless tagline and subtitle are both present.
					if(TextUtils.isEmpty(item.getTagline())||TextUtils.isEmpty(item.getSubtitle())){
						intent.putExtra("headerDesciption_en",item.getCity());	
						intent.putExtra("headerDesciption_th",item.getCity());	
					}else{
						intent.putExtra("headerDesciption_en",item.getTagline());	
						intent.putExtra("headerDesciption_th",item.getSubtitle());	
					}
					postStartNewActivity(ContentAreaActivity.class,intent);
				} else if (item.getMemo().equals("142643070713072")) {//University Calendar

					// Both dates must be present. The split start date is read as year at index 0,
					// month at index 1 and day at index 2. Only the day is kept from the end date,
					// so the range shares the start's month and year.
					if (!TextUtils.isEmpty(item.getMainImage())
							&& !TextUtils.isEmpty(item.getThumbnail())) {

						String[] startDateArray = DateUtils.splitDate(item
								.getMainImage());

						String[] endDateArray = DateUtils.splitDate(item
								.getThumbnail());



						yearDate = startDateArray[0];
						monthDate = DateUtils.getMonthName(getApplicationContext(), startDateArray[1]); 
						startDate = startDateArray[2];

						endDate = endDateArray[2];
					} else {
						// Clearing all four fields keeps values from an earlier calendar tap from
						// leaking into this one.
						yearDate = null;
						monthDate = null;
						startDate = null;
						endDate = null;
					}

					intent.putExtra("id",item.getPhone());
					intent.putExtra("startdate",startDate);
					intent.putExtra("enddate", endDate);
					intent.putExtra("monthdate",monthDate);
					intent.putExtra("yeardate", yearDate);
					intent.putExtra("paragraph", item.getCity());

					intent.putExtra("calendar", true);
					intent.putExtra("title", getResources().getString(R.string.calendar_title));
					// The tagline replaces the city as the paragraph only when both tagline and
					// subtitle are set.
					if(TextUtils.isEmpty(item.getTagline())||TextUtils.isEmpty(item.getSubtitle())){
						intent.putExtra("paragraph", item.getCity());	
					}else{
						intent.putExtra("paragraph", item.getTagline());	

					}
					putItemExtras(intent,item);
					postStartNewActivity(ContentAreaActivity.class,intent);
				}
				else if (item.getMemo().equals("142643088513073")) {//Student Insurance
					intent.putExtra("title", getResources().getString(R.string.insurance_title));
					putItemExtras(intent,item);
					postStartNewActivity(ContentAreaActivity.class,intent);
				}
				else if (item.getMemo().equals("142643093113074")) {//Athletic
					intent.putExtra("title", getResources().getString(R.string.athletics_title));
					putItemExtras(intent,item);
					postStartNewActivity(ContentAreaActivity.class,intent);

				}
				else if (item.getMemo().equals("142643100013075")) {//Dormitories				
					intent.putExtra("title", getResources().getString(R.string.dormitory_title));
					putItemExtras(intent,item);
					postStartNewActivity(ContentAreaActivity.class,intent);
				}
				else if (item.getMemo().equals("142643115713076")) {//TU News and Update
					intent.putExtra("title", getResources().getString(R.string.news_title));
					putItemExtras(intent,item);
					postStartNewActivity(ContentAreaActivity.class,intent);
				}
				else if (item.getMemo().equals("142643123513077")) {//TU Transportation
					intent.putExtra("title", getResources().getString(R.string.transportation_title));
					intent.putExtra("subtitle", getResources().getString(R.string.transportation_subtitle));
					putItemExtras(intent,item);
					postStartNewActivity(ContentAreaActivity.class,intent);
				}
				else if (item.getMemo().equals("142643130113078")) {//TU Previlege 	
					intent.putExtra("title", getResources().getString(R.string.privilege_title));
					intent.putExtra("subtitle", getResources().getString(R.string.sub_privilege_title));
					putItemExtras(intent,item);
					postStartNewActivity(TuPrivilegeContentActivity.class,intent);
				}
				else if (item.getMemo().equals("142484245213046")) {
					// The reply is handled in onSuccess under the status tag and posted to
					// MyOrganizerWalletStringTask.
					selectedItem = item;
					requestStatus(item.getPhone());					
					if(item.isFavorite()) { item.setFavorite(false); }
					else { item.setFavorite(true); }		
				}
				else if (item.getMemo().equals("142643180113079")) {
					selectedItem = item;
					requestStatus(item.getPhone());
					if(item.isFavorite()) { item.setFavorite(false); }
					else { item.setFavorite(true); }		
				}

			}

		} else { resetTabs(); }
	}

	/**
	 * Long presses are not handled on this screen.
	 */
	@Override
	public void onItemLongClicked(ListviewObject item, ComponentConfig config) {


	}	

	/**
	 * A refresh from the list only resets the tabs.
	 */
	@Override
	public void onRefresh() {
		resetTabs();
	}

	/**
	 * Shares only for the two memo values that also toggle favorites. The first links to the
	 * item's service-area value, the second to the tu_web_link string. Any other item does
	 * nothing.
	 */
	@Override
	public void onFacebookClick(int position, ListviewObject item) {
		if (item.getMemo().equals("142484245213046")) {
			ShareHelper.shareFacebookLink(shareHelper,item.getTagline(),
					item.getDelivery(),item.getServiceArea());			
		}else if (item.getMemo().equals("142643180113079")) {
			ShareHelper.shareFacebookLink(shareHelper,item.getTagline(),
					item.getDelivery(),getResources().getString(R.string.tu_web_link));
		}

	}

	/**
	 * Same two cases as onFacebookClick, but the tweet is sent through the parent activity rather
	 * than the share helper.
	 */
	@Override
	public void onTwitterClick(int position, ListviewObject item) {
		if (item.getMemo().equals("142484245213046")) {
			ShareHelper.shareTweet(getParent(),item.getTagline(),
					item.getDelivery(),item.getServiceArea());

		}else if (item.getMemo().equals("142643180113079")) {
			ShareHelper.shareTweet(getParent(),item.getTagline(),
					item.getDelivery(),getString(R.string.tu_web_link));

		}

	}

	/**
	 * Opens a link with ACTION_VIEW: the service-area value for the first memo, or the second
	 * piece of the cuisine value for the other. urls[1] needs UrlUtils.split to return at least
	 * two pieces.
	 */
	@Override
	public void onInfoClick(int position, ListviewObject item) {
		if (item.getMemo().equals("142484245213046")) {
			startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(item.getServiceArea())));
		}else if (item.getMemo().equals("142643180113079")) {
			urls = UrlUtils.split(item.getCuisine());
			startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(urls[1])));
		}
	}

	/**
	 * Sends a high-priority request to the status URL for the id, tagged so onSuccess reads
	 * is_wallet from the reply.
	 */
	public void requestStatus(String id) {
		String url = ApiUrls.getStatusUrl(id);
		Bundle bundle = new Bundle();
		bundle.putBoolean(statusTag, true);						
		LoadRequest request = getLoaderConfig().load(url, bundle, Priority.HIGH, this, false,null, false);		
		loaders.add(request);
	}

	/**
	 * A language change just reloads the list.
	 */
	@Override
	public void refreshLocale() {
		refreshContent();

	}

	/**
	 * Looks up views in the current layout, so it must run after setContentView. It also builds
	 * the share helper and attaches key and click listeners that hold this activity.
	 */
	@Override
	public void requestConfigReload() {
		contentLayout = ((RelativeLayout) findViewById(R.id.organizer_content));
		searchField = (EditTextPlus) findViewById(R.id.search_myorganizer);

		shareHelper = new a_2(getParent());

		searchField.setOnKeyListener(new MyOrganizerKeyListener(this));	
		contentLayout.setOnClickListener(new MyOrganizerButtonClickListener(this));


	}

	/**
	 * Skips the reload when fragment setup failed and listFragment is still null.
	 */
	@Override
	protected void refreshContent() {
		if(listFragment != null) {
			listFragment.reload2();
		}
	}

	/**
	 * Enables search and list scrolling, and collapseMenu reverses both. Both methods rely on
	 * requestConfigReload and setupListFragment having run.
	 */
	@Override
	public void expandMenu() {
		searchField.setEnabled(true);
		listFragment.setScrollingEnabled(true);


	}

	@Override
	public void collapseMenu() {
		searchField.setEnabled(false);
		listFragment.setScrollingEnabled(false);

	}

	/**
	 * Sets the favorite flag to false on each item the list view counts. It does nothing before
	 * the fragment exists.
	 */
	public void clearSelections() {
		// reset items
		if(listFragment!=null){
			for(int i = 0; i < listFragment.getListView().getCount(); i++) {
				listFragment.getItem(i).setFavorite(false);
			}

		}
	}		

	/**
	 * Queues a high-priority login request. Its reply reaches onSuccess under the login tag.
	 */
	public void requestLogin(){
		String url = UrlCreator.buildLoginUrl();
		Bundle bundle = new Bundle();
		bundle.putBoolean(loginTag, true);						
		LoadRequest request = getLoaderConfig().load(url, bundle, Priority.HIGH, this, false,null, false);		
		loaders.add(request);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.tu_myorganizer);
		requestConfigReload();
		requestLogin();
		setupListFragment();

	}

	/**
	 * Sets the organizer flag to true, while the news and privilege screens set it to false on
	 * resume.
	 */
	@Override
	protected void onResume() {
		hideTabs();
		AppSettings.organizerOpened =  true;
		onTabEnter();
		MainTabActivity.setController(this);
		super.onResume();

	}

	@Override
	public void showLogoutPage() {		
		super.showLogoutPage();
	}

}
