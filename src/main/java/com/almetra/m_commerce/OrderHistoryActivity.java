/*
 * Shows the user's order history as a list. OrderHistoryLoadTask, started from load and onResume,
 * calls requestOrders, and the responses come back in onSuccess. A changed response is parsed into
 * OrderItem objects that replace orders; startListUpdate then shows the list and runs
 * OrderListUpdateTask, which calls updateList on the UI thread. The orders, firstLoad and hasError
 * fields are shared with those tasks, and the Show*Runnable classes switch between the progress,
 * list and empty layouts, so onCreate must bind those views before any task runs.
 */
package com.almetra.m_commerce;

import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.obdavel.loader.LoadRequest;
import com.obdavel.loader.Priority;
import com.almetra.callbacks.Loadable;
import com.almetra.base.TopNavigationBase;
import com.almetra.config.ComponentConfig;
import com.almetra.listview.ListviewCallback;
import com.almetra.listview.ListviewObject;
import com.almetra.listview.adapter.OrderHistoryAdapter;
import com.almetra.storage.AldanoApp;

import app.itemloader.ItemLoaderManager;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import urls.UrlCreator;

import Utilities.DateFormatter;
import Utilities.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderHistoryActivity extends TopNavigationBase implements Loadable, ListviewCallback
{
	private final String tag = "OrderHistoryActivity";
	private OrderHistoryAdapter adapter;
	/**
	 * Body of the last parsed response; an identical body is skipped, and load clears this so the
	 * next matching response is parsed again.
	 */
	private String lastResponse = "";
	ArrayList<OrderItem> orders = new ArrayList<OrderItem>();
	ListView listView;
	RelativeLayout noItemLayout;
	RelativeLayout progressLayout;
	/**
	 * True until updateList sees at least one order; while true, the load task makes a cached
	 * request before the network one.
	 */
	boolean firstLoad = true;
	/**
	 * Set by showNoItems and read by OrderHistoryLoadTask to show the empty layout again; only
	 * load clears it.
	 */
	boolean hasError = false;

	/**
	 * cached chooses a cache read, and the last argument passes the opposite value. The tag_list
	 * extra tells onSuccess to parse the response as the order list, and each request is added to
	 * the inherited loaders list.
	 */
	void requestOrders(boolean cached)
	{
		String orderEndpoint = UrlCreator.buildPageUrl(getPageSettings().componentId, null, null, "", getPageSettings().applayoutId, "", "");
		Bundle extras = new Bundle();
		extras.putBoolean("tag_list", true);
		LoadRequest loadRequest = AldanoApp.analyticsTracker.load(orderEndpoint, extras, Priority.HIGH, this, cached, null, !cached);
		loaders.add(loadRequest);
		Log.w(tag, orderEndpoint);
	}

	final void showProgress()
	{
		runOnMainThread(new ShowProgressRunnable(this));
	}

	private void showList()
	{
		runOnMainThread(new ShowListRunnable(this));
	}

	final void showNoItems()
	{
		hasError = true;
		runOnMainThread(new ShowNoItemRunnable(this));
	}

	/**
	 * Builds the adapter on the first call and afterwards swaps in the current orders and
	 * refreshes it, so the ListView keeps one adapter.
	 */
	final void updateList()
	{
		if (adapter == null)
		{
			adapter = new OrderHistoryAdapter(getActivityContext(), orders, themeIntent, getPageSettings());
			listView.setAdapter(adapter);
		}
		else
		{
			adapter.setOrders(orders);
			adapter.notifyDataSetChanged();
		}

		if (orders.size() > 0)
			firstLoad = false;
	}

	@Override
	protected void setupButtons()
	{
		refreshTopBarBackground();

		// The title image takes precedence; the text title is used only when no image id is set.
		if (getPageSettings().properties.myPageConfig.pageTitleImageId.trim().length() > 0)
		{
			setLogoFromKey(getPageSettings().properties.myPageConfig.pageTitleImageId);
		}
		else if (getPageSettings().properties.myPageConfig.pageTitleName.trim().length() > 0)
		{
			setTitle(getPageSettings().properties.myPageConfig.pageTitleName);
		}
	}

	@Override
	public void onSuccess(LoadRequest request, String response)
	{
		super.onSuccess(request, response);
		Log.d(tag, "onHttpLoaderSuccess url : " + request.url);

		try
		{
			// A null or empty body is ignored and leaves the current view as it is.
			if (response == null || response.length() == 0)
				return;

			JSONObject json = new JSONObject(response);
			String errorCode = JsonUtils.optString("error_code", json);

			if (errorCode.equals("0"))
			{
				// These item-loader calls run for every successful response, even one identical to
				// the last.
				ItemLoaderManager.markItemsUpdated(json);
				ItemLoaderManager.deleteItems(json);

				// Parsing happens only for list requests whose body differs from the last, so
				// cached and network responses with the same content update the list once.
				if (request.extras.getBoolean("tag_list", false) && !lastResponse.equals(response))
				{
					JSONObject jsonResults = JsonUtils.optJsonObject("results", json);
					List<JSONObject> jsonData = JsonUtils.optJsonObjectList("order_list", jsonResults);

					ArrayList<OrderItem> newOrders = new ArrayList<OrderItem>();

					OrderItem item;
					JSONObject formatJson;
					for (JSONObject line : jsonData)
					{
						item = new OrderItem();
						item.setId(JsonUtils.optString("id", line));
						item.setStatus(JsonUtils.optString("status", line));
						item.setTimeCreated(DateFormatter.reformatDate(JsonUtils.optString("time_created", line), "dd MMMM yyyy"));
						// The shown price is item price plus shipping: "100" and "20" become
						// PriceFormatter.formatPrice(120.0). A value that parseDouble cannot read
						// throws and reaches the catch below.
						double price = Double.parseDouble(JsonUtils.optString("price", line)) + Double.parseDouble(JsonUtils.optString("price_shipping", line));
						item.setPrice(PriceFormatter.formatPrice(price));

						formatJson = JsonUtils.optJsonObject("format", line);
						item.setCurrency(JsonUtils.optString("short", JsonUtils.optJsonObject("currency", formatJson)));

						newOrders.add(item);
					}

					// The whole list is replaced rather than appended, so each parsed response
					// must hold the full order list.
					orders = newOrders;
					lastResponse = response;
					startListUpdate();
				}
			}
		}
		catch (Exception e)
		{
			// A failure anywhere in parsing, even on one line, sets hasError and shows the empty
			// layout.
			showNoItems();
		}
	}

	@Override
	public void onItemClicked(ListviewObject listviewObject, ComponentConfig config)
	{

	}

	@Override
	public void onItemLongClicked(ListviewObject listviewObject, ComponentConfig config)
	{

	}

	@Override
	protected void initData()
	{

	}

	@Override
	public void requestConfigReload()
	{

	}

	@Override
	public void onRightButtonClick()
	{

	}

	@Override
	public void onRefresh()
	{

	}

	@Override
	public void load()
	{
		// Resets all shared state so the next task treats this as a first load and makes both a
		// cached and a network request; a running load task is cancelled before the new one
		// starts.
		lastResponse = "";
		orders = new ArrayList<OrderItem>();
		firstLoad = true;
		hasError = false;

		if (refreshTask != null)
			refreshTask.cancel(true);
		refreshTask = new OrderHistoryLoadTask(this);
		refreshTask.execute();
	}

	protected OrderHistoryLoadTask refreshTask = null;
	protected OrderListUpdateTask listTask = null;

	/**
	 * Shows the list layout first, then cancels any pending update so only the newest
	 * OrderListUpdateTask rebinds orders.
	 */
	protected void startListUpdate()
	{
		showList();
		if (listTask != null)
			listTask.cancel(true);
		listTask = new OrderListUpdateTask(this);
		listTask.execute();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		setContentView(LayoutIds.almetra_order_history_activity_layout);
		super.onCreate(savedInstanceState);
		listView = (ListView) findViewById(ViewIds.listview);
		listView.setOnScrollListener(new com.b.a.b.f.c_2(com.b.a.b.g_2.a(), true, true));
		// The click listener indexes orders by list position, so orders must match what the
		// adapter shows.
		listView.setOnItemClickListener(new OrderItemClickListener(this));
		noItemLayout = (RelativeLayout) findViewById(ViewIds.relative_no_item);
		progressLayout = (RelativeLayout) findViewById(ViewIds.relative_progress);
		setupButtons();
		initData();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Each resume reloads without resetting state, so after a load that produced orders only
		// the network request is made.
		if (refreshTask != null)
			refreshTask.cancel(true);
		refreshTask = new OrderHistoryLoadTask(this);
		refreshTask.execute();
	}
}
