/*
 * Shows a member's point balance and tier in a list header above a list of reward items, and
 * reacts when a reward is tapped. onCreate starts a StartupLoader thread, which fills itemIds from
 * a cached or stored list and then requests the reward list from the server. Meanwhile the UI
 * thread builds the tier header and requests the member status. Server replies arrive in onSuccess
 * and per-item data in onItemLoaded, and both turn them into the shared fields itemIds, items,
 * memberPoint and memberCard. Those fields are package-visible so that the Runnables passed to
 * runOnMainThread, such as AdapterRefresher and ItemAdder, can change the list on the main thread.
 */
package com.almetra.membercard;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.itemloader.ItemJsonStore;
import app.itemloader.ItemLoaderManager;

import com.obdavel.loader.LoadRequest;
import com.obdavel.loader.Priority;
import com.almetra.adapter.StampCardListAdapter;
import com.almetra.base.TopNavigationBase;
import com.almetra.listview.ListviewObject;
import com.almetra.objects.FilterValue;
import com.almetra.storage.AldanoApp;
import urls.UrlCreator;

import java.net.URLDecoder;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberCardRewardActivity2 extends TopNavigationBase {
	
	/**
	 * Item id read from the launching intent and used as the parameter of both the status URL and
	 * the reward-list URL. It stays empty when the extra is absent.
	 */
	private String itemId = "";
	/**
	 * Formatted point text shown in the header. loadMemberCard replaces it only when the server's
	 * formatted value differs, so an unchanged balance posts no refresh.
	 */
	String memberPoint = "";
	/**
	 * Last card parsed from a status reply. It stays null until a reply parses far enough to
	 * create one.
	 */
	FilterValue memberCard = null;
	private Button reduceButton = null;

	ListView listView = null;

	StampCardListAdapter adapter = null;

	/**
	 * Row layout handed to StampCardListAdapter when AdapterRefresher first creates the adapter.
	 */
	int listStyle = LayoutIds.almetra_item_listview_style_default;
	
	/**
	 * Display order of the rows. A row's index in this list is its list position minus one for the
	 * header, and its id keys into items.
	 */
	List<String> itemIds = new Stack<String>();
	/**
	 * Row data keyed by item id and filled in as onItemLoaded delivers items, so an id can be
	 * listed here before its data exists. Because this is a Hashtable, keys and values must not be
	 * null.
	 */
	Dictionary<String, ListviewObject> items = new Hashtable<String, ListviewObject>();

	private View headerView = null;
	/**
	 * Views of the current header. updateTierView writes into them, so createTierHeader must have
	 * run before it.
	 */
	ItemViewHolder tierHolder = null;

	/**
	 * Integer point count taken from the intent. It alone selects the tier, and it stays 0, which
	 * means no tier, when the extra is absent.
	 */
	int memberPoints;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(LayoutIds.almetra_member_card_reward_changi);
		super.onCreate(savedInstanceState);
		
		// Loading the list runs on its own thread so onCreate can go on building the UI; that
		// thread does its list view work through runOnMainThread.
		Thread td = new Thread(new StartupLoader());
		td.start();

		setupButtons();
		
		listView = (ListView) findViewById(ViewIds.listview_reward);
		listView.setOnItemClickListener(new ItemClickForwarder(this));
		listView.setOnScrollListener(new com.b.a.b.f.c_2(imageLoader, true, true));

		reduceButton = (Button) findViewById(ViewIds.bt_reduce_point);
		reduceButton.setOnClickListener(new PointDecrementListener(this));
		
		// The launching intent must carry extras. Each value is read only when its key is present,
		// so a missing key keeps the field's default.
		if (getIntent().getExtras().containsKey("point_member_card"))
			memberPoint = getIntent().getExtras().getString("point_member_card");		
		
		if (getIntent().getExtras().containsKey("detail_page_item_id"))
			itemId = getIntent().getExtras().getString("detail_page_item_id");	
		
		if (getIntent().getExtras().containsKey("point_int_member_card"))
			memberPoints = getIntent().getExtras().getInt("point_int_member_card");
		
		// Adding the header reads memberPoint and memberPoints, so it comes after the extras are
		// read.
		initData();
		
		this.requestMemberStatus();
		
	}

	/**
	 * Parses the first card of the reply's membercard_list into memberCard. The id, code and point
	 * keys are each optional, and a JSON error is swallowed. When the formatted point differs from
	 * memberPoint, the new text is stored and PointRefreshRunnable is posted to show it.
	 */
	private void loadMemberCard(JSONObject results) {
		if (results == null)
			return;
		
		JSONArray membercardList = null;
		
		try {
			membercardList = results.getJSONArray("membercard_list");
			
			// An empty list throws here, before memberCard is replaced, so the previous card stays.
			JSONObject memberCardObject = membercardList.getJSONObject(0);
			
			memberCard = new FilterValue();
			
			if (memberCardObject.has("id")) {
				String value = memberCardObject.getString("id");
				memberCard.setKey(value);
			}
			
			if (memberCardObject.has("code")) {
				String value = memberCardObject.getString("code");
				memberCard.setLabel(value);
			}
			
			if (memberCardObject.has("point")) {
				String value = memberCardObject.getString("point");
				memberCard.setValue(value);
			}
			
		} catch (JSONException e) {	}
		
		// This check also runs after a failed parse, so a card kept from an earlier reply is
		// compared again. Because the formatted text is compared, equal text triggers no refresh.
		if (memberCard != null) {			
			String point = AldanoApp.formatPoints(memberCard.getValue());
			if (!point.equals(memberPoint)) {
				memberPoint = point;
				runOnMainThread(new PointRefreshRunnable(this));
			}
		}

	}
	
	
	/**
	 * @param checkCache --> Use the cached item list when one is available
	 * 
	 * @throws Exception
	 */
	void loadItemList(boolean checkCache) throws Exception {	
		// Fills itemIds, refreshes the rows, then hands the ids to ItemLoaderManager. An empty or
		// missing source instead clears both collections and dismisses the progress indicator.
		List<JSONObject> items = new Stack<JSONObject>();
		
		// The cached list is used only when checkCache is true and the app holds a list under this
		// component id. Otherwise the stored component items are read.
		if (AldanoApp.getAttribute(getPageSettings().componentId) != null && checkCache == true)
			items = (List<JSONObject>) AldanoApp.getAttribute(getPageSettings().componentId);
		else
			items = ItemJsonStore.getComponentItems(getPageSettings().componentId, getPageSettings().applayoutId);	

		// A new list replaces itemIds instead of clearing the old one, and AdapterRefresher later
		// hands the new list to the adapter.
		itemIds = new Stack<String>();
		if (items != null && items.size() > 0) {

			for (int i = 0; i < items.size(); i++) {
				// An item whose id cannot be read is skipped silently. For example, items with ids
				// 5, none and 7 give itemIds [5, 7].
				try {
					JSONObject item = items.get(i);
					String itemId = item.get("id").toString();
					itemIds.add(itemId);
				} catch (Exception e) {						
				}
			}

			// Rows are refreshed with the ids first, and only then does ItemLoaderManager start
			// loading the items behind them.
			refreshAdapter();
			
			ItemLoaderManager.loadItems(itemIds, true, this);


		} else if (items == null || items.size() == 0) {
			itemIds = new Stack<String>();
			this.items = new Hashtable<String, ListviewObject>();

			refreshAdapter();	
			dismissProgress();
		}		
	}

	/**
	 * Swaps in a newly built header so it reflects the current points and tier. The false argument
	 * makes the header row unselectable.
	 */
	private void addTierHeader() {
		if (headerView == null) {
			headerView = createTierHeader();
		} else {
			listView.removeHeaderView(headerView);
			headerView = createTierHeader();
		}		

		listView.addHeaderView(headerView, null, false);
	}

	/**
	 * Inflates the header layout and binds tierHolder to its views. The point text is written only
	 * when highlightColor is not Integer.MIN_VALUE; otherwise the text from the layout remains.
	 */
	private View createTierHeader() {
		View headView = getLayoutInflater().inflate(LayoutIds.almetra_member_card_reward_list_tier, null);

		tierHolder = new ItemViewHolder();
		tierHolder.titleView = (TextView) headView.findViewById(ViewIds.text_point_view);
		tierHolder.subtitleView = (TextView) headView.findViewById(ViewIds.text_tier_view);
		tierHolder.iconView = (ImageView) headView.findViewById(ViewIds.image_tier_view);

		if (highlightColor != Integer.MIN_VALUE) {
			tierHolder.titleView.setText(memberPoint);
		}

		updateTierView();

		return headView;
	}

	@Override
	public void requestConfigReload() {
	}

	@Override
	public void onRightButtonClick() {
	}

	/**
	 * The tag_status extra tells onSuccess to read results as an array and pass its first object
	 * to loadMemberCard. Keeping the request in loaders holds it with the activity's other
	 * requests.
	 */
	private void requestMemberStatus() {					
		String endpoint = UrlCreator.buildStatusUrl(itemId);
		
		Bundle extras = new Bundle();
		extras.putBoolean("tag_status", true);


		LoadRequest request = getLoaderConfig().load(endpoint, extras, Priority.HIGH, this, false, null, false);		
		loaders.add(request);
	}

	
	/**
	 * The tag_list extra marks the reply so onSuccess reads results as a single object.
	 */
	final void requestItemList() {
		
		String endpoint = UrlCreator.buildRewardUrl(itemId);	
		Bundle extras = new Bundle();
		extras.putBoolean("tag_list", true);


		LoadRequest request = getLoaderConfig().load(endpoint, extras, Priority.HIGH, this, false, null, false);		
		loaders.add(request);
		
		Log.w("Search text", endpoint);
	}	
	
	/**
	 * Maps memberPoints to a rate label and an icon using half-open ranges: below 500 shows "-"
	 * with no tier, then [500,1000), [1000,2000), [2000,4000), [4000,8000), and 8000 or more. For
	 * example, 1999 shows 3.0% with tier2, while 2000 shows 3.5% with tier3.
	 */
	final void updateTierView() {
		if (memberPoints >= 500 && memberPoints < 1000) {
			tierHolder.subtitleView.setText("2.0%");
			tierHolder.iconView.setImageDrawable(
					getActivityContext().getResources().getDrawable(DrawableRes.tier1));
		} else if (memberPoints >= 1000 && memberPoints < 2000) {
			tierHolder.subtitleView.setText("3.0%");
			tierHolder.iconView.setImageDrawable(
					getActivityContext().getResources().getDrawable(DrawableRes.tier2));
		} else if (memberPoints >= 2000 && memberPoints < 4000) {
			tierHolder.subtitleView.setText("3.5%");
			tierHolder.iconView.setImageDrawable(
					getActivityContext().getResources().getDrawable(DrawableRes.tier3));
		} else if (memberPoints >= 4000 && memberPoints < 8000) {
			tierHolder.subtitleView.setText("5.0%");
			tierHolder.iconView.setImageDrawable(
					getActivityContext().getResources().getDrawable(DrawableRes.tier4));
		} else if (memberPoints >= 8000) {
			tierHolder.subtitleView.setText("6.25%");
			tierHolder.iconView.setImageDrawable(
					getActivityContext().getResources().getDrawable(DrawableRes.tier5));
		} else {
			tierHolder.subtitleView.setText("-");
			tierHolder.iconView.setImageDrawable(
					getActivityContext().getResources().getDrawable(DrawableRes.no_tier));
		}
	}
	
	/**
	 * loadItemList calls this from the startup thread, so the adapter work is posted to the main
	 * thread.
	 */
	private void refreshAdapter() {
		runOnMainThread(new AdapterRefresher(this));
	}	
	
	// Handle top buttons
	@Override
	protected void setupButtons() {
		refreshTopBarBackground();

		// A non-blank title image id wins and sets the logo. Otherwise a non-blank title name is
		// shown, and when both are blank nothing is set.
		if (!(getPageSettings().properties.myPageConfig.pageTitleImageId.trim().length() > 0)) {

			if (getPageSettings().properties.myPageConfig.pageTitleName.trim().length() > 0)
				setTitle(getPageSettings().properties.myPageConfig.pageTitleName);
		} else
			setLogoFromKey(getPageSettings().properties.myPageConfig.pageTitleImageId);
	}		


	/**
	 * Position 0 is the header, so list position n maps to itemIds.get(n - 1); for example,
	 * position 3 maps to itemIds.get(2). Any failure, such as an id whose data has not loaded yet,
	 * shows an "Item not available" toast instead.
	 */
	public void onItemClick(int position) {	
		// Header tapped
		if (position == 0)
			return;

		try {
		position--; //Net position of listview header position is 1

		// Visible items open a detail page using the id and type that onItemLoaded stored in phone
		// and street. Other items show their URL-decoded region text in a dialog.
		if (items.get(itemIds.get(position)).isVisible()) {
			String detailPageItemId = items.get(itemIds.get(position)).getPhone();
			String detailPageTypeId = items.get(itemIds.get(position)).getStreet();

			Intent intent = new Intent();
			intent.putExtra("parent_navbar_bg", getTopBarBgUrl());
			intent.putExtra("is_detail_page", true);				
			intent.putExtra("detail_page_item_id", detailPageItemId);	
			intent.putExtra("detail_page_type_id", detailPageTypeId);

			startDetailPage(getPageSettings().pageId, intent);
		} else {

			AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());
			builder.setTitle(getResources().getString(StringIds.app_name));
			builder.setMessage(URLDecoder.decode(items.get(itemIds.get(position)).getRegion()));
			builder.setCancelable(true);

			builder.setPositiveButton("OK", new DismissDialogListener(this));

			AlertDialog alert11 = builder.create();
			alert11.show();
			
			// For items that are not pickup-only on the notification page, the server is told the
			// item was opened and the row is marked as selected.
			if (items.get(itemIds.get(position)).isPickupOnly() == false) {
				if (getPageSettings().componentId.equals("notification_page")) {
					String endpoint = UrlCreator.buildNotificationOpenUrl(itemIds.get(position));


					Bundle extras = new Bundle();
					extras.putBoolean("tag_detail_notificcation_open", true);      

					LoadRequest request = getLoaderConfig().load(endpoint, extras, Priority.HIGH, this, true, null, true);      
					loaders.add(request);       

					runOnMainThread(new MarkSelectedRunnable(this, position));
				}

			}


		}
		} catch (Exception e) {
			Toast.makeText(this.getActivityContext(), "Item not available", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Looks up the stored row for the loaded item id, parses its result JSON into a ListviewObject
	 * and posts ItemAdder to insert it. The thumbnail goes into title, the id into phone and the
	 * type into street; region and postal code depend on the type.
	 */
	@Override
	public void onItemLoaded(long itemResourceId) {

		// This runs for every loaded item, so the progress indicator closes as soon as the first
		// one arrives.
		dismissProgress();
		List<Dictionary<String, Object>> list = AldanoApp.getAnalyticsSdk().query("item", String.format("item_id = %d", itemResourceId), null);

		if (list != null) {
			int size = list.size();

			try {
				if (size > 0) {

					String componentId = getPageSettings().componentId;        
					String itemId = "" + itemResourceId;

					// Read the stored item JSON from the database
					Dictionary<String, Object> object = list.get(0);
					JSONObject json = new JSONObject(object.get("result").toString());

					final ListviewObject item = new ListviewObject();

					try {
						item.setTitle(json.getJSONObject("default_info").getString("image_thumb"));

					} catch (Exception e) {   
					}

					String type = json.getString("type");
					// Type 41 shows its name and display period instead of brand and name

					if (type.equals("41")) {
						item.setRegion(json.getString("name"));
						try {
							JSONObject detailObject = json.getJSONObject("detail");
							String periodDisplay = detailObject.getString("period_display");

							// start and end are read from the top-level object, not from detail.
							// If any step here fails, the postal code stays unset but the item is
							// still added.
							String periodStart = Utilities.JsonUtils.optString("start", json);
							String periodEnd = Utilities.JsonUtils.optString("end", json);

							String from_to = Utilities.TimeSpan.formatDateRange(periodDisplay, periodStart, periodEnd);

							item.setPostalCode(from_to);
						} catch (Exception e) {}
					}
					else {
						// For other types, brand_name and name are required. If either is missing,
						// the exception reaches the outer catch and the item is never added.
						item.setRegion(json.getString("brand_name"));
						item.setPostalCode(json.getString("name"));
					}

					item.setPhone(itemId);
					item.setStreet(type);

					runOnMainThread(new ItemAdder(this, itemId, item));
				}
			} catch (Exception e) {
			}
		}
	}


	/**
	 * Routes each reply by the tag set on its request. error_code "0" updates the card for status
	 * replies and posts NoResultToastRunnable for list replies. Codes 2013 and 2012 post
	 * ReloadRunnable, and any other code shows error_msg as a toast.
	 */
	@Override
	public void onSuccess(LoadRequest request, String result) {
		super.onSuccess(request, result);

		try {
			JSONObject json = new JSONObject(result);

			String errorCode = Utilities.JsonUtils.optString("error_code", json);
			String errorMsg = Utilities.JsonUtils.optString("error_msg", json);

			JSONObject results = null;			

			// Results are read before the error code is checked, so a reply without them ends in
			// the catch, which only dismisses the progress indicator.
			if (request.extras.getBoolean("tag_status", false)) {
				results = Utilities.JsonUtils.optJsonArray("results", json).getJSONObject(0);	
			} else if (request.extras.getBoolean("tag_list", false)) {
				results = Utilities.JsonUtils.optJsonObject("results", json);
			}


			if (errorCode.equals("0")) {

				if (request.extras.getBoolean("tag_status", false)) {			
					loadMemberCard(results);
				} else if (request.extras.getBoolean("tag_list", false)) {
					runOnMainThread(new NoResultToastRunnable(this));
				}
			} else if (errorCode.equals("2013")  || errorCode.equals("2012")) {
				runOnMainThread(new ReloadRunnable(this));
			} else {
				runOnMainThread(new ToastRunnable(this, errorMsg));
			}
		} catch (Exception e) {
			dismissProgress();
		}

	}

	
	@Override
	protected void initData() {
		addTierHeader();
	}

	/**
	 * Body of the startup thread: shows the progress dialog, waits 50 ms, loads the cached list,
	 * then asks the server for the reward list. Any exception is turned into a toast posted to the
	 * main thread.
	 */
	public class StartupLoader implements Runnable {

		StartupLoader() {
		}

		public void run() {
			try {
				showProgress(getResources().getString(StringIds.app_name), getResources().getString(StringIds.default_listview_item_waiting_text));

				Thread.sleep(50);
				loadItemList(true /*Use the cached list on startup*/);
				
				requestItemList();			
				
			} catch (Exception e) {
				runOnMainThread(new ToastRunnable(MemberCardRewardActivity2.this, "ListviewActivity error onCreate function"));
			}
		}
	}

}
