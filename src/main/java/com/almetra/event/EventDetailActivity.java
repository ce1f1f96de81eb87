/*
 * Shows one event. The intent's event_detail_id is loaded on a background thread, and onItemLoaded
 * routes the event's own id to loadHeader and every other id to loadItem as a campaign. Both
 * methods read the stored item row through the analytics SDK query, parse its result JSON and post
 * view updates with runOnMainThread. The header gallery and the sections list are both built from
 * sectionInfoList, so the selected gallery position picks the visible section. eventId,
 * campaignIds and itemCache are shared between the loader callbacks and the campaign adapter, and
 * initData must run before anything touches the views.
 */
package com.almetra.event;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.itemloader.ItemLoaderManager;
import app.resources.ArrayResources;
import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.almetra.adapter.BrandPictureAdapter;
import com.almetra.adapter.SectionHeaderGalleryAdapter;
import com.almetra.adapter.StampCardListAdapter;
import com.almetra.base.TopNavigationBase;
import com.almetra.callbacks.Loadable;
import com.almetra.config.SignupPage;
import com.almetra.listview.ListviewObject;
import com.almetra.storage.AldanoApp;
import com.almetra.storage.UserPrefs;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import Utilities.ColorParser;
import Utilities.JsonUtils;

import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventDetailActivity extends TopNavigationBase implements Loadable{

	SectionHeaderGalleryAdapter bannerAdapter;
	Gallery headerGallery = null;
	ImageView headerBackground = null;
	ImageView leftCover = null;
	ImageView rightCover = null;
	
	/**
	 * Stays empty until loadFromIntent accepts an id. onItemLoaded compares it as a string with
	 * each loaded id.
	 */
	String eventId = "";
	
	ImageView headerImage = null;
	TextView headerTitle = null;
	FrameLayout followSection = null;
	ImageView followBackground = null;
	TextView followText = null;
	FrameLayout checkinSection = null;
	ImageView checkinBackground = null;
	TextView checkinText = null;
	TextView noContentText = null;
	
	/**
	 * Filled by initData in sectionInfoList order. A page whose id contains none of the three
	 * markers adds no view.
	 */
	List<View> sections = null;

	/**
	 * Null means the campaigns were never parsed, which makes showSection call loadCampaigns. An
	 * empty list means the event has no campaigns.
	 */
	List<String> campaignIds = null;

	StampCardListAdapter campaignAdapter = null;

	ListView campaignListView = null;

	ScrollView descriptionScroll = null;
	TextView descriptionText = null;

	LinearLayout picturesSection = null;
	Gallery pictureGallery = null;

	BrandPictureAdapter pictureAdapter = null;
	
	/**
	 * Keyed by item id as a decimal string. The campaign adapter reads it together with
	 * campaignIds to draw each row.
	 */
	Dictionary<String, ListviewObject> itemCache = new Hashtable<String, ListviewObject>();
	
	protected d_2 imageOptions4;
	
	private void showSection(int pos) {
		// With no sections this empty list is passed on, but showEmptyMessage then does nothing.
		List<String> listToShow = new Stack<String>();
		if (sections.size() > 0) {
			if (sections.get(pos).equals(campaignListView)) {
				if (campaignIds == null)
					loadCampaigns("1");
				listToShow = campaignIds;
			}else if (sections.get(pos).equals(picturesSection)) {
				if (pictureAdapter == null)
					setupPictureGallery();
				listToShow = new Stack<String>();
				listToShow.add("");
			}else {
				listToShow = new Stack<String>();
				listToShow.add("");
			}
		}

		// The message is hidden first, so only a null or empty list in showEmptyMessage makes it
		// visible again.
		noContentText.setVisibility(View.GONE);
		noContentText.setTextColor(highlightColor);
		showEmptyMessage(listToShow, pos);
	}

	/**
	 * The not-available text is taken from the string array at pos, so that array needs an entry
	 * for every section index. Example: selecting section 0 with an empty campaign list shows
	 * entry 0.
	 */
	private void showEmptyMessage(List<String> listToShow,int pos) {
		if (sections.size() > 0) {
			if (listToShow != null) {
				if (listToShow.size() == 0) {
					noContentText.setVisibility(View.VISIBLE);
					noContentText.setText(getResources()
							.getStringArray(
									ArrayResources.brand_branch_list_section_data_not_available)[pos]);
				}
			} else {
				noContentText.setVisibility(View.VISIBLE);
				noContentText.setText(getResources()
						.getStringArray(
								ArrayResources.brand_branch_list_section_data_not_available)[pos]);
			}
		}
	}
	
	/**
	 * Builds a list row from the stored item: the thumb URL goes into title, brand_name into
	 * region, name into postalCode, the id into phone, the type into street and the detail
	 * applayout_id into memo. A missing thumb is tolerated, but a missing type, brand_name or name
	 * throws and the item is skipped.
	 */
	private void loadItem(long itemId) {
		dismissProgress();
		List<Dictionary<String, Object>> items = AldanoApp.getAnalyticsSdk().query("item",
				String.format("item_id = %d",  itemId), null);
		String itemKey=itemId+"";
		if (items != null) {
			if (items.size() > 0) {
				try {
					String pageType = getPageSettings().componentId;
					Dictionary<String, Object> item = items.get(0);

					JSONObject resultObject = new JSONObject(item.get("result")
							.toString());
					final ListviewObject listItem = new ListviewObject();

					try {
						String itemIconUrl = resultObject.getJSONObject(
								"default_info").getString("image_thumb");
						listItem.setTitle(itemIconUrl);
					}catch (Exception ex) {
					}
					String type = resultObject.getString("type");
					listItem.setRegion(resultObject.getString("brand_name"));
					listItem.setPostalCode(resultObject.getString("name"));
					listItem.setPhone(itemKey);
					listItem.setStreet(type);
					
					JSONObject dObject=JsonUtils.optJsonObject("detail", resultObject);
					listItem.setMemo(JsonUtils.optString("applayout_id", dObject));	
				
					// The cache write and the adapter refresh run on the main thread. If
					// campaignAdapter is still null, the row is not stored in itemCache.
					runOnMainThread(new Runnable() {

						@Override
						public void run() {
							if (campaignAdapter != null) {
								// replace any cached entry for this item
								if(itemCache.get(itemKey)!=null)itemCache.remove(itemKey);
								itemCache.put(itemKey, listItem);
								// refresh list using campaign ids
								campaignAdapter.setData(campaignIds,
										itemCache);

								campaignAdapter.notifyDataSetChanged();
							}
						}
					});

				} catch (Exception ex) {

				}
			}
		}
	}
	
	/**
	 * showSection runs first so that any lazy load happens before the posted runnable swaps
	 * visibility.
	 */
	private void showSectionAndRefresh(final int pos) {
		showSection(pos);
		runOnMainThread(new Runnable() {

			@Override
			public void run() {
				// hide every visible section, then show the selected one
				if (sections.size() > 0) {
					for (View view : sections) {
						if (view.getVisibility() == View.VISIBLE) {
							view.setVisibility(View.GONE);
						}
					}
					sections.get(pos).setVisibility(View.VISIBLE);
				}
			}
		});
	}
	
	private void loadItemsInBackground(final List<String> ids) {
		// The snapshot is taken on the calling thread, so the worker never iterates campaignIds
		// while loadCampaigns is still appending to it.
		final List<String> _ids = new Stack<String>();
		for (String string : ids) {
			_ids.add(string);
		}
		Thread t = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// A short delay before the load starts; an interrupt only cuts the wait.
					Thread.sleep(100);
				} catch (InterruptedException e) {
				}
				ItemLoaderManager.loadItems(_ids, true,
						EventDetailActivity.this);
			}
		});

		t.start();
	}
	
	/**
	 * Runs on the main thread. The first call creates and attaches the adapter, and later calls
	 * hand it the current campaignIds and itemCache.
	 */
	private void refreshCampaignList(final String pageType) {
		// initialise listview
		runOnMainThread(new Runnable() {

			@Override
			public void run() {

				if (campaignAdapter == null) {
					campaignAdapter = new StampCardListAdapter(
							getActivityContext(), campaignIds, itemCache,
							 LayoutIds.almetra_item_listview_style_default,
							themeIntent, getPageSettings());
					campaignListView.setAdapter(campaignAdapter);
				} else {
					campaignAdapter.setData(campaignIds, itemCache);
					campaignAdapter.notifyDataSetChanged();
				}
			}
		});
	}
	/**
	 * Reads the event row's campaign_list and collects each entry's id field into a fresh
	 * campaignIds list. If the row is missing, or parsing fails before the list is created,
	 * campaignIds keeps its earlier value.
	 */
	private void loadCampaigns(final String pageType) {
		List<Dictionary<String, Object>> eventDetails = AldanoApp.getAnalyticsSdk().query("item",
				String.format("item_id = '%s'",  eventId), null);
		if (eventDetails != null) {
			if (eventDetails.size() > 0) {
				try {
					Dictionary<String, Object> item = eventDetails.get(0);

					JSONObject bList = new JSONObject(item.get("result")
							.toString());
					JSONArray cardList = bList.getJSONArray("campaign_list");

					campaignIds = new Stack<String>();
					for (int i = 0; i < cardList.length(); i++) {
						JSONObject cardObj = cardList.getJSONObject(i);
						
						campaignIds.add(JsonUtils.optString("id", cardObj));
						loadItemsInBackground(campaignIds);
						refreshCampaignList(pageType);
					}
				} catch (Exception ex) {

				}
			}
		}
	}
	
	final void openItemDetail(final int stampCardPosition) {

		try {
			// The clicked position indexes campaignIds; an item not yet cached ends in the catch.
			// phone holds the id and street holds the type.
			String itemId = itemCache.get(this.campaignIds.get(stampCardPosition))
					.getPhone();
			String typeId = itemCache.get(this.campaignIds.get(stampCardPosition))
					.getStreet();

			Intent i = new Intent();
			i.putExtra("parent_navbar_bg",getTopBarBgUrl());
			i.putExtra("listview_last_index", 0);

			i.putExtra("is_detail_page", true);
			i.putExtra("detail_page_item_id", itemId);
			i.putExtra("detail_page_type_id", typeId);
			
			String layoutId = getPageSettings().applayoutId;
			i.putExtra("force_applayotu_id_analytic", layoutId);
			
			if (this.itemCache.get(this.campaignIds.get(stampCardPosition)).isPickupOnly() == false && getPageSettings().componentId.equals("notification_page")) {
				i.putExtra("detail_page_notification_id",
						this.campaignIds.get(stampCardPosition));
			}
			
			// On a stamp_card_page a logged-out user is sent to openLinkWithoutExtras, and the
			// intent built above is not used.
			if(getPageSettings().componentId.equals("stamp_card_page") && !UserPrefs.isLoggedIn()) {
				runOnMainThread(new Runnable() {
					
					@Override
					public void run() {
						openLinkWithoutExtras();
					}
				});
				
			}else {
				startDetailPage(getPageSettings().pageId, i);
			}

		} catch (Exception ex) {
			// Any failure, including a row that is not yet cached, ends here with a short toast
			// instead of opening a page.
			Toast.makeText(getActivityContext(), "Item not available", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * A missing extra, or an id that does not parse as a long, closes the page with an error
	 * toast; a null extra fails at trim and lands in the same catch. Example: "-1" parses but is
	 * rejected, so nothing is loaded and the page stays open.
	 */
	private void loadFromIntent(){
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// get intent params
			String tempEventId=extras.getString("event_detail_id");
			try{
				long evid=Long.parseLong(tempEventId.trim());
				if(evid>-1){
					eventId=tempEventId;
					loadEventInBackground();
				}
			}catch(Exception ex){
				runOnMainThread(new Runnable() {
					
					@Override
					public void run() {
						handleBackNoManage();
						Toast.makeText(getActivityContext(), getResources().getString(StringIds.detail_page_item_id_error), Toast.LENGTH_LONG).show();
					}
				});
				
			}
		}
	}
	
	/**
	 * Uses the same background pattern as loadItemsInBackground, but for the event id alone, which
	 * onItemLoaded sends to loadHeader.
	 */
	private void loadEventInBackground() {
		final List<String> _ids = new Stack<String>();
		_ids.add(eventId+"");
		Thread t = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
				}
				ItemLoaderManager.loadItems(_ids, true,
						EventDetailActivity.this);
			}
		});

		t.start();
	}
	
	/**
	 * Uses the same sectionInfoList as the sections built in initData, so gallery position p
	 * matches sections index p when every page maps to a view.
	 */
	private void setupBannerGallery(){

		if (this.getPageSettings().properties.myPageConfig.sectionInfoList.size() > 0) {
			List<SignupPage> banners = this.getPageSettings().properties.myPageConfig.sectionInfoList;
			bannerAdapter = new SectionHeaderGalleryAdapter(this.getActivityContext(),
					banners, themeIntent);
			headerGallery.setAdapter(bannerAdapter);

		}
	}
	
	/**
	 * Reads the header thumbnail from default_info and the title from name. A missing default_info
	 * throws in the outer try and leaves the header untouched.
	 */
	final void loadHeader() {
		// get event details
		List<Dictionary<String, Object>> eventDetails = AldanoApp.getAnalyticsSdk().query("item",
				String.format("item_id = '%s'",  eventId), null);
		if (eventDetails != null) {
			if (eventDetails.size() > 0) {
				try {
					Dictionary<String, Object> item = eventDetails.get(0);

					JSONObject bList = new JSONObject(item.get("result")
							.toString());
					JSONObject defaultInfo = bList
							.getJSONObject("default_info");

					final String imageUrl = JsonUtils.optString("image_thumb",defaultInfo);
					final String eTitle = JsonUtils.optString("name",bList);

					runOnMainThread(new Runnable() {

						@Override
						public void run() {
							imageLoader.a(imageUrl, headerImage,
									imageOptions4);
							
							headerTitle.setText(eTitle);
							try {
								// JSONObject.get throws JSONException for a missing detail key.
								// The exception is caught here and the description text stays
								// unchanged.
								if (bList.get("detail") != null) {
									JSONObject desc = bList.getJSONObject("detail");
									descriptionText.setText(JsonUtils.optString(
											"desc", desc));
								}

							} catch (JSONException ex) {

							}
						}
					});

				} catch (Exception ex) {

				}
			}
		}
	}
	
	/**
	 * pictureAdapter is set only when image_list parses, so after a failure showSection tries
	 * again the next time this section is selected.
	 */
	private void setupPictureGallery() {
		// get event details
		List<Dictionary<String, Object>> eventDetails = AldanoApp.getAnalyticsSdk().query("item",
				String.format("item_id = '%s'",  eventId), null);
		if (eventDetails != null) {
			if (eventDetails.size() > 0) {
				try {
					Dictionary<String, Object> item = eventDetails.get(0);

					JSONObject bList = new JSONObject(item.get("result")
							.toString());
					JSONArray picItems = bList.getJSONArray("image_list");

					List<String> picItemUrls = new Stack<String>();
					for (int i = 0; i < picItems.length(); i++) {
						JSONObject picture = picItems.getJSONObject(i);

						picItemUrls.add(JsonUtils.optString("url", picture));
					}

					pictureAdapter = new BrandPictureAdapter(
							getActivityContext(), picItemUrls, themeIntent);
					pictureGallery.setAdapter(pictureAdapter);

				} catch (Exception ex) {

				}
			}
		}
	}

	@Override
	protected void setupButtons() {
		refreshTopBarBackground();
		if(this.getPageSettings().properties.myPageConfig.pageTitleImageId.trim().length() > 0) {
			setLogoFromKey(getPageSettings().properties.myPageConfig.pageTitleImageId);
		}else if(getPageSettings().properties.myPageConfig.pageTitleName.trim().length() > 0){
			setTitle(getPageSettings().properties.myPageConfig.pageTitleName);
		}
	}

	@Override
	public void onItemLoaded(long itemId) {
		dismissProgress();
		// Example: with eventId "42", itemId 42 becomes "42" and goes to loadHeader.
		String tempItemId=itemId+"";
		// the event itself fills the header, other items are campaigns
		if(eventId.equals(tempItemId)){
			runOnMainThread(new Runnable() {
				
				@Override
				public void run() {
					loadHeader();					
				}
			});			
		}else{
			loadItem(itemId);
		}
		
	}

	@Override
	protected void initData() {
		// Each optional image or colour is applied only when its configured id is non-blank after
		// trimming.
		headerGallery = (Gallery) findViewById(ViewIds.brand_detail_header_section_gallery);
		headerBackground = (ImageView) findViewById(ViewIds.bg_brand_detail_header_section_gallery);
		if(getPageSettings().properties.myPageConfig.sectionNavigateBgImageId.trim().length() > 0) {
			String bgUrl = AldanoApp.getResourceUrl(getPageSettings().properties.myPageConfig.sectionNavigateBgImageId.trim());
			imageLoader.a(bgUrl, headerBackground, imageOptions4);
		}
		
		leftCover = (ImageView) findViewById(ViewIds.section_left_cover);
		if(getPageSettings().properties.myPageConfig.sectionPrevBtnImageId.trim().length() > 0) {
			String bgUrl = AldanoApp.getResourceUrl(getPageSettings().properties.myPageConfig.sectionPrevBtnImageId.trim());
			imageLoader.a(bgUrl, leftCover, imageOptions4);
		}
		
		rightCover = (ImageView) findViewById(ViewIds.section_right_cover);
		if(getPageSettings().properties.myPageConfig.sectionNextBtnImageId.trim().length() > 0) {
			String bgUrl = AldanoApp.getResourceUrl(getPageSettings().properties.myPageConfig.sectionNextBtnImageId.trim());
			imageLoader.a(bgUrl, rightCover, imageOptions4);
		}
		
		headerImage = (ImageView) findViewById(ViewIds.brand_detail_header_image);
		// defaultImage shows until loadHeader sets headerImage again with the event thumbnail.
		if (defaultImage.length() > 0){
			String path = AldanoApp.getResourceUrl(defaultImage);
			imageLoader.a(path, headerImage, imageOptions4);
		}
		
		headerTitle = (TextView) findViewById(ViewIds.brand_detail_header_brand_name);
		followSection = (FrameLayout) findViewById(ViewIds.event_detail_header_follow_section);
		followBackground = (ImageView) findViewById(ViewIds.bg_brand_detail_header_follow_section);
		followText = (TextView) findViewById(ViewIds.event_detail_header_follow_text);
		if(getPageSettings().properties.myPageConfig.itemTextColor.trim().length() > 0) {
			followText.setTextColor(ColorParser.parseRgbaColor(getPageSettings().properties.myPageConfig.itemTextColor.trim()));
		}
		if(getPageSettings().properties.myPageConfig.followBtnImageId.trim().length() > 0) {
			String bgUrl = AldanoApp.getResourceUrl(getPageSettings().properties.myPageConfig.followBtnImageId.trim());
			imageLoader.a(bgUrl, followBackground, imageOptions4);
		}
		
		checkinSection = (FrameLayout) findViewById(ViewIds.event_detail_header_checkin_section);
		checkinBackground = (ImageView) findViewById(ViewIds.bg_event_detail_header_checkin_section);
		checkinText = (TextView) findViewById(ViewIds.event_detail_header_checkin_text);
		if(getPageSettings().properties.myPageConfig.itemTextColor.trim().length() > 0) {
			checkinText.setTextColor(ColorParser.parseRgbaColor(getPageSettings().properties.myPageConfig.itemTextColor.trim()));
		}
		// The check-in background reuses followBtnImageId, the same image as the follow section.
		if(getPageSettings().properties.myPageConfig.followBtnImageId.trim().length() > 0) {
			String bgUrl = AldanoApp.getResourceUrl(getPageSettings().properties.myPageConfig.followBtnImageId.trim());
			imageLoader.a(bgUrl, checkinBackground, imageOptions4);
		}
		
		if(getPageSettings().properties.myPageConfig.navTitleNormalColor.trim().length() > 0) {
			headerTitle.setTextColor(ColorParser.parseRgbaColor(getPageSettings().properties.myPageConfig.navTitleNormalColor.trim()));
		}

		noContentText = (TextView) findViewById(ViewIds.brand_detail_no_content_available_text);
		descriptionScroll = (ScrollView) findViewById(ViewIds.event_detail_description);
		descriptionText = (TextView) findViewById(ViewIds.brand_detail_decription_text);
		picturesSection = (LinearLayout) findViewById(ViewIds.brand_detail_picture);
		pictureGallery = (Gallery) findViewById(ViewIds.brand_detail_picture_gallery);
		campaignListView = (ListView) findViewById(ViewIds.event_detail_campaign_listview);
		
		// The click position indexes campaignIds, which back the adapter rows.
		campaignListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, android.view.View view,
					int position, long id) {
				openItemDetail(position);
			}
		});
		
		campaignListView.setOnScrollListener(new com.b.a.b.f.c_2(imageLoader, true, true));

		// one section per configured page, in page order
		sections = new Stack<View>();
		List<SignupPage> pages = this.getPageSettings().properties.myPageConfig.sectionInfoList;
		for (int i = 0; i < pages.size(); i++) {
			SignupPage page = pages.get(i);
			
			if(page.pageId.contains("event_campaign_list")) {
				sections.add(campaignListView);
			} else if(page.pageId.contains("event_desc_page")) {
				sections.add(descriptionScroll);
			} else if(page.pageId.contains("event_pic_page")) {
				sections.add(picturesSection);
			}
		}
		
		// The selected banner position is used directly as the index into sections.
		headerGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				showSectionAndRefresh(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
	}

	@Override
	public void requestConfigReload() {
	}

	@Override
	public void onRightButtonClick() {
	}
	
	protected void reloadData() {
		loadFromIntent();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate. imageOptions4 is built before initData, which
		// passes it to the image loader.
		setContentView(LayoutIds.almetra_event_detail_page_layout);
		super.onCreate(savedInstanceState);
		
		imageOptions4 = new f_2()
		.a(new SimpleBitmapDisplayer())
		.c(DrawableRes.transparent_bg)
		.b(DrawableRes.transparent_bg)
		.b(true)
		.a(android.graphics.Bitmap.Config.RGB_565)
		.c();
		
		setupButtons();
		initData();
		setupBannerGallery();
		
		// The progress dialog stays up until onItemLoaded or loadItem calls dismissProgress.
		showProgress(getResources().getString(StringIds.app_name), "" + getResources().getString(StringIds.default_listview_item_loading_text));
		
		loadFromIntent();
		
	}

	/**
	 * Loadable callback: shows progress and requests the event again through reloadData.
	 */
	@Override
	public void load() {
		showProgress(getResources().getString(StringIds.app_name), "" + getResources().getString(StringIds.default_listview_item_loading_text));
		reloadData();
	}

	/**
	 * onResume also runs right after onCreate, so on first start loadFromIntent is called twice.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		reloadData();
	}
}
