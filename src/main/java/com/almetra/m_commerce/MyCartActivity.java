/*
 * Shows the shopping cart: it requests the checkout data, parses the cart lines from the reply,
 * shows the totals and a list, and lets the user open or delete an item. onResume and load start a
 * LoadCartTask, which sends requests through loadCheckOutData; replies arrive in onSuccess, which
 * rebuilds cartItems and the totals and starts a RefreshListTask that binds the adapter. Deleting
 * runs long press, confirm dialog, removeCartItem, and its successful reply calls load to reset
 * state and fetch again. The progress, list and empty layouts are switched by runnables posted to
 * the main thread.
 */
package com.almetra.m_commerce;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdavel.loader.LoadRequest;
import com.obdavel.loader.Priority;
import com.almetra.base.TopNavigationBase;
import com.almetra.callbacks.Loadable;
import com.almetra.config.ComponentConfig;
import com.almetra.listview.ListviewCallback;
import com.almetra.listview.ListviewObject;
import com.almetra.listview.adapter.CartAdapter;
import com.almetra.storage.AldanoApp;
import Utilities.JsonUtils;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.itemloader.ItemLoaderManager;
import urls.UrlCreator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class MyCartActivity extends TopNavigationBase implements Loadable, ListviewCallback {

    private final String tag = "MyCartActivity";

    ListView listView;
    RelativeLayout noItemLayout;
    RelativeLayout progressLayout;
    public TextView quantityText;
    public TextView priceText, priceUnitText;
    public TextView checkOutText;

    /**
     * Each start of a task cancels the previous instance before replacing it.
     */
    protected LoadCartTask loadTask = null;
    protected RefreshListTask refreshTask = null;

    private CartAdapter adapter;
    /**
     * load and onSuccess each swap in a new list rather than clearing the old one, so a list
     * captured earlier, such as the one held in deleteItems, keeps its contents.
     */
    ArrayList<CartItemModel> cartItems = new ArrayList<CartItemModel>();
    /**
     * Snapshot of cartItems taken when the delete dialog opens, so the dialog's position still
     * refers to the row the user pressed even if a reply replaces cartItems; removeCartItem uses
     * it once and clears it.
     */
    private ArrayList<CartItemModel> deleteItems = null;

    /**
     * firstLoad stays true until refreshList has shown at least one item; showNoItem is set
     * whenever the empty state is shown and cleared only by load.
     */
    boolean firstLoad = true;
    boolean showNoItem = false;

    /**
     * checkOutData holds the last results JSON as text and gates the checkout button; lastResponse
     * is the raw reply body, used to skip reparsing an identical reply.
     */
    public String checkOutData = "";
    private String lastResponse = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(LayoutIds.almetra_my_cart_fragment_activity_layout);
        super.onCreate(savedInstanceState);

        this.quantityText = (TextView) this.findViewById(ViewIds.quantity_text);
        this.priceText = (TextView) this.findViewById(ViewIds.price_text);
        this.priceText.setTextColor(AldanoApp.getTabColor(7));
        this.priceUnitText = (TextView) this.findViewById(ViewIds.price_unit_text);
        this.priceUnitText.setTextColor(AldanoApp.getTabColor(7));

        this.checkOutText = (TextView) this.findViewById(ViewIds.check_out);
        this.checkOutText.setTextColor(AldanoApp.getTabColor(4));
        this.checkOutText.setBackgroundColor(AldanoApp.getTabColor(1));

        this.checkOutText.setOnClickListener(new CheckOutClickListener(this));
        this.listView = (ListView) this.findViewById(ViewIds.listview);
        listView.setOnScrollListener(new com.b.a.b.f.c_2(com.b.a.b.g_2.a(), true, true));
        listView.setOnItemClickListener(new CartItemClickListener(this));
        listView.setOnItemLongClickListener(new CartItemLongClickListener(this));
        this.noItemLayout = (RelativeLayout) this.findViewById(ViewIds.relative_no_item);
        this.progressLayout = (RelativeLayout) this.findViewById(ViewIds.relative_progress);


        this.setupButtons();
        this.initData();
    }

    @Override
    public void onResume() {
        super.onResume();

        // cancel(true) may interrupt the old task, so a stale load does not keep running next to
        // the new one.
        if (loadTask != null) {
            loadTask.cancel(true);
        }

        loadTask = new LoadCartTask(this);
        loadTask.execute();
    }

    @Override
    protected void setupButtons() {

        this.refreshTopBarBackground();

        this.setTitle("MY CART");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onRightButtonClick() {
    }

    /**
     * Same detail-page launch as CartItemClickListener, driven by a ListviewObject: its phone,
     * street and memo supply the item id, type id and layout id, and an empty memo falls back to
     * the page's applayoutId. Hidden objects are ignored and any exception shows an "Item not
     * available" toast.
     */
    @Override
    public void onItemClicked(ListviewObject listviewObject, ComponentConfig componentConfig) {

        try {

            if (listviewObject.isVisible()) {

                String itemId = listviewObject.getPhone();
                String typeId = listviewObject.getStreet();
                String applayoutId = listviewObject.getMemo();

                if (applayoutId.trim().length() == 0) {
                    applayoutId = this.getPageSettings().applayoutId;
                }

                Intent detailIntent = new Intent();
                detailIntent.putExtra("parent_navbar_bg", this.getTopBarBgUrl());
                detailIntent.putExtra("is_detail_page", true);
                detailIntent.putExtra("detail_page_item_id", itemId);
                detailIntent.putExtra("detail_page_type_id", typeId);

                // Only on the my_wallet_page component is the page's own layout id also sent for
                // analytics.
                if (this.getPageSettings().componentId.equals("my_wallet_page")) {
                    detailIntent.putExtra("force_applayotu_id_analytic", this.getPageSettings().applayoutId);
                }

                detailIntent.putExtra("detail_applayout_id", applayoutId);

                this.startDetailPage(this.getPageSettings().pageId, detailIntent);
            }


        } catch (Exception e) {
            Toast.makeText(getActivityContext(), "Item not available", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void requestConfigReload() {

    }

    /**
     * Resets all cart state to a fresh first load and restarts the load task; a successful removal
     * reply comes back here to refetch the cart.
     */
    @Override
    public void load() {

        this.checkOutData = "";
        this.lastResponse = "";
        this.cartItems = new ArrayList<CartItemModel>();

        firstLoad = true;

        showNoItem = false;

        if (loadTask != null) {
            loadTask.cancel(true);
        }

        loadTask = new LoadCartTask(this);
        loadTask.execute();
    }

    private void updateTotals(String quantity, String totalPrice) {

        this.runOnMainThread(new UpdateTotalsRunnable(this, quantity, totalPrice));
    }

    @Override
    public void onItemLongClicked(ListviewObject listviewObject, ComponentConfig componentConfig) {

    }

    /**
     * Handles both request kinds, told apart by the boolean tags in their extras: checkout-data
     * replies rebuild the cart, remove replies trigger a full reload. Only an error_code of "0" is
     * acted on, and any exception while parsing switches to the empty-cart view.
     */
    @Override
    public void onSuccess(LoadRequest loadRequest, String result) {

        super.onSuccess(loadRequest, result);

        this.dismissProgress();

        Log.d(tag, "onHttpLoaderSuccess url : " + loadRequest.url);

        try {

            if (result != null && result.length() != 0) {

                JSONObject resultObj = new JSONObject(result);

                if (JsonUtils.optString("error_code", resultObj).equals("0")) {
                    ItemLoaderManager.markItemsUpdated(resultObj);
                    ItemLoaderManager.deleteItems(resultObj);

                    if (loadRequest.extras.getBoolean("tag_check_out_data", false)) {

                        // A body equal to the previous one is skipped, so when both requests of a
                        // first load return the same reply the cart is built only once.
                        if (!this.lastResponse.equals(result)) {

                            this.lastResponse = result;

                            JSONObject guestObj = JsonUtils.optJsonObject("results", resultObj);
                            this.checkOutData = guestObj.toString();

                            JSONObject carObj = JsonUtils.optJsonObject("order_data", guestObj);

                            JSONObject formObj = JsonUtils.optJsonObject("format", carObj);
                            JSONObject currencyObj = JsonUtils.optJsonObject("currency", formObj);

                            // The currency is read from order_data.format.currency.short and
                            // copied onto every model in the loop below.
                            String currencyShort = JsonUtils.optString("short", currencyObj);

                            List<JSONObject> cartList = JsonUtils.optJsonObjectList("cart", carObj);

                            this.cartItems = new ArrayList<CartItemModel>();

                            long totalQty = 0;
                            double totalPrice = 0;

                            Iterator<JSONObject> iterator = cartList.iterator();
                            while (iterator.hasNext()) {
                                JSONObject jSONObject = iterator.next();
                                CartItemModel model = new CartItemModel(jSONObject);
                                model.setCurrencyShort(currencyShort);
                                this.cartItems.add(model);

                                // count and price are parsed again from the raw JSON rather than
                                // from the model, and a non-numeric value throws into the catch
                                // below. Example: items with (count 2, price 10.5) and (count 1,
                                // price 4) give quantity 3 and total 2 × 10.5 + 1 × 4 = 25.0.
                                long qty = Long.parseLong(JsonUtils.optString("count", jSONObject));
                                double price = Double.parseDouble(JsonUtils.optString("price", jSONObject));
                                totalQty = totalQty + qty;
                                totalPrice += price * qty;
                            }

                            // formatPrice turns 25.0 into "25" and 1234.5 into "1,234.5".
                            this.updateTotals(String.valueOf(totalQty), PriceFormatter.formatPrice(totalPrice));

                            // Reached only when the body changed; an unchanged reply leaves the
                            // list and totals as they were.
                            startRefreshTask();
                        }

                    } else if (loadRequest.extras.getBoolean("tag_remove_to_cart", false)) {
                        // A successful removal refetches the whole cart instead of editing the
                        // list in place.
                        this.load();
                    }
                }
            }
        } catch (Exception e) {

            // Any failure here, such as an unparsable count or price, leads to the empty-cart
            // view.
            this.showNoItemState();
        }
    }

    /**
     * Shows the list layout, then binds data through a fresh RefreshListTask whose onPostExecute
     * calls refreshList.
     */
    protected void startRefreshTask() {

        this.showList();

        if (refreshTask != null) {
            refreshTask.cancel(true);
        }

        this.refreshTask = new RefreshListTask(this);
        this.refreshTask.execute();
    }

    /**
     * The adapter is built on first use and afterwards given the new list and notified. firstLoad
     * turns false only after a non-empty list, so while the cart is empty each LoadCartTask keeps
     * issuing both requests.
     */
    final void refreshList() {

        if (adapter == null) {
            adapter = new CartAdapter(this.getActivityContext(), this.cartItems, this.themeIntent, this.getPageSettings());
            listView.setAdapter(adapter);
        } else {
            adapter.setItems(this.cartItems);
            adapter.notifyDataSetChanged();
        }

        if (this.cartItems.size() > 0) {
            this.firstLoad = false;
        }
    }

    /**
     * isTemp goes to the loader and its negation is passed as the last argument; both variants
     * carry tag_check_out_data, so onSuccess treats their replies alike, and each request is kept
     * in loaders.
     */
    void loadCheckOutData(boolean isTemp) {
        String url = UrlCreator.buildCheckoutDataUrl(this.getPageSettings().applayoutId);

        Bundle extraData = new Bundle();
        extraData.putBoolean("tag_check_out_data", true);

        LoadRequest temp = getLoaderConfig().load(url, extraData, Priority.HIGH, this, isTemp, null, !isTemp);
        this.loaders.add(temp);

        Log.w(tag, url);
    }

    /**
     * position indexes cartItems as it stood when the delete dialog was shown.
     */
    void removeCartItem(int position) {

        this.showProgress(this.getResources().getString(StringIds.app_name), this.getResources().getString(StringIds.default_listview_item_waiting_text));

        // Uses the snapshot from showDeleteConfirm when present and clears it, so a later call
        // without a new dialog falls back to the live cartItems.
        List<CartItemModel> items = this.deleteItems != null ? this.deleteItems : this.cartItems;
        this.deleteItems = null;
        CartItemModel cartItem = items.get(position);

        // a negative quantity takes the items out of the cart
        int qty = Integer.parseInt(cartItem.getCount());
        // Example: a count of "3" sends -3, the line's whole quantity.
        qty = qty * -1;
        String varientId = cartItem.getAtomId();

        String url = UrlCreator.buildCartItemChangeUrl(this.getPageSettings().applayoutId, varientId, qty, false);

        Bundle extra = new Bundle();
        extra.putBoolean("tag_remove_to_cart", true);

        // Unlike loadCheckOutData this request goes through AldanoApp.analyticsTracker; the
        // tag_remove_to_cart extra routes its reply to the reload branch of onSuccess.
        LoadRequest temp = AldanoApp.analyticsTracker.load(url, extra, Priority.HIGH, this, false, null, true);
        loaders.add(temp);
        Log.d(tag, "loadProductList temp : " + temp.hashCode());
    }

    /**
     * This and the next two methods switch which of the progress, list and no-item layouts is
     * visible, each by posting a runnable through runOnMainThread so LoadCartTask's background
     * work can call them.
     */
    final void showProgress() {
        this.runOnMainThread(new ShowLoadingRunnable(this));
    }

    private void showList() {
        this.runOnMainThread(new ShowListRunnable2(this));
    }

    final void showNoItemState() {

        // Set before posting, so a later LoadCartTask sees the flag and shows the empty state
        // again.
        this.showNoItem = true;

        this.runOnMainThread(new ShowNoItemRunnable2(this));
    }

    void showDeleteConfirm(int position) {

        Log.d(tag, " onListViewItemLongClick : " + position);

        this.deleteItems = this.cartItems;

        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivityContext());

        builder.setTitle(getResources().getString(StringIds.app_name));
        builder.setMessage(getResources().getString(StringIds.my_cart_delete_question));
        builder.setCancelable(true);

        // Yes removes the item at position; No and a cancel only close the dialog.
        builder.setPositiveButton("Yes", new DeleteConfirmListener(this, position));

        builder
                .setNegativeButton("No", new CancelClickListener(this));

        builder.setOnCancelListener(new DismissOnCancelListener(this));

        AlertDialog alert = builder.create();
        alert.show();
    }
}
