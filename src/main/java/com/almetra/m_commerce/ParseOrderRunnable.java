/*
 * Parses an order detail response on the main thread and writes it into OrderDetailActivity. Only
 * responses with error_code "0" are used, and their item updates and deletions go to
 * ItemLoaderManager. For requests tagged tag_list whose body differs from lastOrderJson, it
 * rebuilds the header texts, the totals and the orderItems list, then calls loadItems to refresh
 * the list. Any exception switches the activity to its error state.
 */
package com.almetra.m_commerce;

import com.obdavel.loader.LoadRequest;

import app.itemloader.ItemLoaderManager;
import Utilities.DateFormatter;
import Utilities.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class ParseOrderRunnable implements Runnable{
    final OrderDetailActivity activity;
    final String json;
    final LoadRequest request;
    ParseOrderRunnable(OrderDetailActivity activity, String json, LoadRequest request){
        this.activity = activity;
        this.json = json;
        this.request = request;
    }
    @Override
    public void run() {
        try{
            JSONObject obj = new JSONObject(json);
            String status = JsonUtils.optString("error_code", obj);
            // Any other error code does nothing: no error state is shown and the screen is left as
            // it was.
            if(status.equals("0")){
                ItemLoaderManager.markItemsUpdated(obj);
                ItemLoaderManager.deleteItems(obj);
                if(request.extras.getBoolean("tag_list", false)){
                    // The body is stored before parsing, so a body that fails partway is not
                    // parsed again until load clears lastOrderJson.
                    if(!activity.lastOrderJson.equals(json)){
                        activity.lastOrderJson = json;

                        JSONObject orderObj = JsonUtils.optJsonObject("results", obj);
                        // Currency short name, read from results.format.currency.short and
                        // appended to every amount.
                        String curr = JsonUtils.optString("short", JsonUtils.optJsonObject("currency",JsonUtils.optJsonObject("format", orderObj)));

                        activity.orderNoText.setText(JsonUtils.optString("id", orderObj));

                        String timeStr = JsonUtils.optString("time_created", orderObj);

                        activity.orderDateText.setText(DateFormatter.reformatDate(timeStr, "dd-MM-yyyy"));
                        activity.paymentStatusText.setText(JsonUtils.optString("status", orderObj));

                        Double itemPrice = 0.0;
                        Double deliveryCost = 0.0;
                        // Each amount is shown only when valid; an invalid price leaves its text
                        // unchanged and counts as 0 in the total. Example: price 12.50 and
                        // price_shipping 3 give a total due of 15.5 before formatting.
                        if(PriceFormatter.isValid(JsonUtils.optString("price",orderObj))) {
                            itemPrice = Double.parseDouble(JsonUtils.optString("price",orderObj));
                            activity.totalPriceText.setText(PriceFormatter.formatPrice(itemPrice) + " " + curr);
                        }

                        if(PriceFormatter.isValid(JsonUtils.optString("price_shipping", orderObj))){
                            deliveryCost = Double.parseDouble(JsonUtils.optString("price_shipping", orderObj));
                            activity.shippingCostText.setText(PriceFormatter.formatPrice(deliveryCost) + " " + curr);
                        }

                        double totalAmountDue = itemPrice + deliveryCost;
                        activity.totalAmountDueText.setText(PriceFormatter.formatPrice(totalAmountDue) + " " + curr);

                        List<JSONObject> itemsArray = JsonUtils.optJsonObjectList("order_item", orderObj);
                        // A new list replaces orderItems instead of appending to it, so each parse
                        // holds only this response's items, each tagged with the currency.
                        activity.orderItems = new ArrayList<CartItemModel>();
                        for(JSONObject o : itemsArray){
                            CartItemModel item = new CartItemModel(o);
                            item.setCurrencyShort(curr);
                            activity.orderItems.add(item);

                        }
                        activity.loadItems();
                    }
                }
            }

        } catch(Exception e){
            activity.showErrorState();
        }
    }
}
