/*
 * Holds one promotion parsed from a JSON object as strings, along with the ProductModel it belongs
 * to. Every field starts empty and the constructor fills them through the setters; if a lookup
 * throws, the error is logged under the tag "AtomModel" and the remaining fields stay empty. Only
 * setters exist, so nothing in this type reads the values back.
 */
package com.almetra.m_commerce;

import android.util.Log;

import Utilities.JsonUtils;

import org.json.JSONObject;

public class PromotionModel {

    private String promotionId;
    private String discount;
    private String startedAt;
    private String endedAt;
    private String discountType;
    private String campaignType;
    private String discountPrice;

    /**
     * Set once from the constructor argument; no link back to this promotion is added to the
     * parent here.
     */
    final ProductModel parent;

    public PromotionModel(ProductModel parent, JSONObject jSONObject) {

        this.parent = parent;

        promotionId = "";
        discount = "";
        startedAt = "";
        endedAt = "";
        discountType = "";
        campaignType = "";
        discountPrice = "";

        try {
            setPromotionId(JsonUtils.optString("promotion_id", jSONObject));
            setDiscount(JsonUtils.optString("discount", jSONObject));
            setStartedAt(JsonUtils.optString("started_at", jSONObject));
            setEndedAt(JsonUtils.optString("ended_at", jSONObject));
            setDiscountType(JsonUtils.optString("discount_type", jSONObject));
            setCampaignType(JsonUtils.optString("campaign_type", jSONObject));
            setDiscountPrice(JsonUtils.optString("discount_price", jSONObject));

        } catch (Exception e) {
            Log.e("AtomModel", e.getMessage());
        }
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setStartedAt(String startedAt) {
        this.startedAt = startedAt;
    }

    public void setEndedAt(String endedAt) {
        this.endedAt = endedAt;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public void setCampaignType(String campaignType) {
        this.campaignType = campaignType;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }
}
