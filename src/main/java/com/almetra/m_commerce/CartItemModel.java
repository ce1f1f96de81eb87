/*
 * Holds one cart line parsed from a JSON object of the checkout response, keeping every value as a
 * String. The constructor first sets each field to an empty string, then fills them through the
 * setters from JsonUtils lookups; the image URLs come from the nested default_info object and each
 * element of the variant list becomes a Variant. If a lookup throws, the error is logged and the
 * fields not yet reached keep their empty defaults, so a partly filled model is still returned.
 * The currency is not read from the item JSON; MyCartActivity sets it afterwards.
 */
package com.almetra.m_commerce;

import android.util.Log;

import Utilities.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CartItemModel {

    private final String tag = "MyCartModel";

    /**
     * Filled only by the constructor; getVariant indexes it directly, so a position must be below
     * getVariantCount.
     */
    private ArrayList<Variant> variants = new ArrayList<Variant>();
    private String aldanoId;
    private String sku;
    private String name;
    private String priceRetail;
    private String price;
    private String tax;
    private String count;
    private String priceMarkup;
    private String discount;
    private String atomId;
    private String venderId;
    private String itemId;
    private String imageThumb;
    private String imageFull;
    private String currencyShort;

    public int getVariantCount() {
        return this.variants.size();
    }

    public Variant getVariant(int position) {
        return this.variants.get(position);
    }

    public CartItemModel(JSONObject jSONObject) {

        // With these defaults, a field left unset because the block below stopped early reads as
        // an empty string rather than null.
        this.aldanoId = "";
        this.sku = "";
        this.name = "";
        this.priceRetail = "";
        this.price = "";
        this.tax = "";
        this.count = "";
        this.priceMarkup = "";
        this.discount = "";
        this.atomId = "";
        this.venderId = "";
        this.itemId = "";
        this.imageThumb = "";
        this.imageFull = "";
        this.currencyShort = "";

        try {

            this.setAldanoId(JsonUtils.optString("aldano_id", jSONObject));
            this.setSku(JsonUtils.optString("sku", jSONObject));
            this.setName(JsonUtils.optString("name", jSONObject));
            this.setPriceRetail(JsonUtils.optString("price_retail", jSONObject));
            this.setPrice(JsonUtils.optString("price", jSONObject));
            this.setTax(JsonUtils.optString("tax", jSONObject));
            this.setCount(JsonUtils.optString("count", jSONObject));
            this.setPriceMarkup(JsonUtils.optString("price_markup", jSONObject));
            this.setDiscount(JsonUtils.optString("discount", jSONObject));
            this.setAtomId(JsonUtils.optString("atom_id", jSONObject));
            this.setVenderId(JsonUtils.optString("vender_id", jSONObject));
            // The JSON key "id" goes to itemId. The detail page uses aldano_id instead.
            this.setItemId(JsonUtils.optString("id", jSONObject));
            // Both image fields are read from this nested object, not from the item's top level.
            JSONObject imageObj = JsonUtils.optJsonObject("default_info", jSONObject);
            this.setImageThumb(JsonUtils.optString("image_thumb", imageObj));
            this.setImageFull(JsonUtils.optString("image_full", imageObj));

            List<JSONObject> jsonList = JsonUtils.optJsonObjectList("variant", jSONObject);
            // A missing or empty variant list leaves variants empty, so getVariantCount returns 0.
            if (jsonList != null && jsonList.size() > 0) {
                for (JSONObject variant : jsonList) {
                    this.variants.add(new Variant(variant));
                }
            }

        } catch (Exception e) {
            // The error is only logged and the constructor returns normally with whatever fields
            // were set before it.
            Log.e(tag, e.getMessage());
        }
    }

    public void setAldanoId(String aldanoId) {
        this.aldanoId = aldanoId;
    }

    public String getAldanoId() {
        return this.aldanoId;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPriceRetail() {
        return this.priceRetail;
    }

    public void setPriceRetail(String priceRetail) {
        this.priceRetail = priceRetail;
    }

    public String getPrice() {
        return this.price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Returned as raw text; MyCartActivity parses it as an int when it builds a delete request, so
     * a non-numeric value makes that parse throw.
     */
    public String getCount() {
        return this.count;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getAtomId() {
        return this.atomId;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getItemId() {
        return this.itemId;
    }

    public void setPriceMarkup(String priceMarkup) {
        this.priceMarkup = priceMarkup;
    }

    public String getImageThumb() {
        return this.imageThumb;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * Stays empty until the owner calls setCurrencyShort, since the constructor never reads a
     * currency.
     */
    public String getCurrencyShort() {
        return this.currencyShort;
    }

    public void setAtomId(String atomId) {
        this.atomId = atomId;
    }

    public void setVenderId(String venderId) {
        this.venderId = venderId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setImageThumb(String imageThumb) {
        this.imageThumb = imageThumb;
    }

    public void setImageFull(String imageFull) {
        this.imageFull = imageFull;
    }

    public void setCurrencyShort(String currencyShort) {
        this.currencyShort = currencyShort;
    }
}
