/*
 * Shows one order's header figures and its line items. onCreate reads the order_id extra and binds
 * the header views, the list and the state layouts, and onResume and load start an
 * OrderListLoadTask. A successful response goes to ParseOrderRunnable on the main thread, which
 * fills the header and orderItems and calls loadItems. loadItems shows the list and runs a
 * RefreshItemsTask, whose completion calls updateItemList to create or refresh the adapter.
 * lastOrderJson lets an identical response be skipped, and a parse failure ends in showErrorState.
 */
package com.almetra.m_commerce;

import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.b.a.b.ImageLoader;
import com.b.a.b.f.PauseOnScrollListener;
import com.obdavel.loader.LoadRequest;
import com.obdavel.loader.Priority;
import com.almetra.base.TopNavigationBase;
import com.almetra.callbacks.Loadable;
import com.almetra.config.ComponentConfig;
import com.almetra.listview.ListviewCallback;
import com.almetra.listview.ListviewObject;
import com.almetra.listview.adapter.OrderDetailAdapter;
import com.almetra.storage.AldanoApp;
import urls.UrlCreator;

import java.util.ArrayList;

public class OrderDetailActivity extends TopNavigationBase implements Loadable,ListviewCallback {
    private final String logTag = "OrderDetailActivity";

    @Override
    public void requestConfigReload() {

    }
    /**
     * Cancels any pending RefreshItemsTask before starting a new one, so only the latest run
     * reaches updateItemList; the list layout is posted first.
     */
    protected void loadItems() {
        showListState();
        if(loadItemsTask != null)
            loadItemsTask.cancel(true);
        loadItemsTask = new RefreshItemsTask(this);
        loadItemsTask.execute();
    }
    protected OrderListLoadTask refreshTask = null;

    @Override
    protected void initData() {

    }

    /**
     * firstLoad stays true until updateItemList sees at least one item, and load resets it;
     * loadFailed is set only by showErrorState and cleared by load.
     */
    boolean firstLoad = true;
    boolean loadFailed;
    private OrderDetailAdapter itemAdapter;
    @Override
    public void load() {
        // Clearing lastOrderJson makes the next response be parsed even if it matches the previous
        // one; orderItems and the flags are reset before a fresh OrderListLoadTask replaces any
        // running one.
        lastOrderJson = "";
        orderItems = new ArrayList<>();
        firstLoad = true;
        loadFailed = false;

        if(refreshTask != null)
            refreshTask.cancel(true);
        refreshTask = new OrderListLoadTask(this);

        refreshTask.execute();
    }

    ListView listView;
    RelativeLayout noItemLayout, progressLayout;

    /**
     * Raw body of the last parsed order response; ParseOrderRunnable compares it to skip reparsing
     * identical data.
     */
    String lastOrderJson = "";
    ArrayList<CartItemModel> orderItems = new ArrayList<>();
    final void showLoadingState(){
        runOnMainThread(new ShowLoadingRunnable2(this));
    }
    @Override
    public void onSuccess(final LoadRequest request, final String json) {
        super.onSuccess(request, json);
        Log.d("OrderDetailActivity","onHttpLoaderSuccess url : " + request.url);
        // Null or empty bodies are dropped silently and the screen state stays as it is; parsing
        // is posted to the main thread because ParseOrderRunnable writes to views directly.
        if(json == null || json.length() == 0){
            return;
        }
        runOnMainThread(new ParseOrderRunnable(this, json, request));
    }
    private void showListState() {
        runOnMainThread(new ShowListRunnable3(this));
    }
    final void showErrorState(){
        loadFailed = true;
        runOnMainThread(new ShowEmptyRunnable(this));
    }
    @Override
    protected void setupButtons() {
        refreshTopBarBackground();
        // A title image key takes priority over a text title; if both are blank, neither is set.
        if(getPageSettings().properties.myPageConfig.pageTitleImageId.trim().length() > 0)
            setLogoFromKey(getPageSettings().properties.myPageConfig.pageTitleImageId);
        else if(getPageSettings().properties.myPageConfig.pageTitleName.trim().length() > 0)
            setTitle(getPageSettings().properties.myPageConfig.pageTitleName);
    }

    TextView orderNoText, orderDateText, paymentStatusText, totalPriceText, shippingCostText, totalAmountDueText;


    @Override
    public void onRefresh() {

    }

    @Override
    public void onItemClicked(ListviewObject vo, ComponentConfig conf) {

    }

    @Override
    public void onItemLongClicked(ListviewObject vo, ComponentConfig conf) {

    }

    @Override
    public void onRightButtonClick() {

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {

        setContentView(LayoutIds.almetra_order_detail_activity_layout);
        super.onCreate(savedInstanceState);

        // Without an order_id extra, orderId stays empty and the detail URL is built with that
        // empty value.
        if(getIntent().hasExtra("order_id"))
            orderId = getIntent().getStringExtra("order_id");
        orderNoText = (TextView)findViewById(ViewIds.order_no);
        orderDateText = (TextView)findViewById(ViewIds.order_date);
        paymentStatusText = (TextView)findViewById(ViewIds.payment_status);
        totalPriceText = (TextView)findViewById(ViewIds.total_price);
        shippingCostText = (TextView)findViewById(ViewIds.shipping_cost);
        totalAmountDueText = (TextView)findViewById(ViewIds.total_amount_due);
        listView = (ListView)findViewById(ViewIds.listview);
        // Image loading is paused both while the list is being scrolled and while it is being
        // flung.
        listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
        noItemLayout = (RelativeLayout)findViewById(ViewIds.relative_no_item);
        progressLayout = (RelativeLayout)findViewById(ViewIds.relative_progress);
        setupButtons();
        initData();
    }


    /**
     * The tag_list extra marks the response so that ParseOrderRunnable processes it as order
     * detail. reset is passed through, with its negation as the last argument, and the request is
     * added to loaders.
     */
    void requestOrderDetail(boolean reset){
        String url = UrlCreator.buildOrderDetailUrl(getPageSettings().applayoutId, orderId);
        Bundle b = new Bundle();
        b.putBoolean("tag_list", true);
        LoadRequest request = AldanoApp.analyticsTracker.load(url,b,Priority.HIGH, this, reset,
                null, !reset);
        loaders.add(request);
        Log.w(logTag, url);
    }
    protected RefreshItemsTask loadItemsTask = null;

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts loading; lastOrderJson is not cleared here, so an unchanged
        // response leaves the screen as it is.
        if(refreshTask != null)
            refreshTask.cancel(true);
        refreshTask = new OrderListLoadTask(this);

        refreshTask.execute();
    }

    /**
     * The first call creates the adapter with the current orderItems; later calls hand it the new
     * list and notify it, so the ListView keeps one adapter.
     */
    final void updateItemList(){
        if(itemAdapter == null) {
            itemAdapter = new OrderDetailAdapter(getActivityContext(), orderItems, themeIntent, getPageSettings());
            listView.setAdapter(itemAdapter);
        } else {
            itemAdapter.setItems(orderItems);
            itemAdapter.notifyDataSetChanged();
        }

        if(orderItems.size() > 0)
            firstLoad = false;

    }
    /**
     * Stays empty unless the launching intent carried order_id.
     */
    private String orderId = "";
}
