/*
 * Builds a product from one JSON object in its constructor. It copies the string fields, the
 * currency and measurement format, the variants, the image URLs, three promotions and two lists of
 * badge tags. The child VariantAtom, PromotionModel and AtomCodeModel objects each receive this
 * model along with their JSON. All parsing sits in one try block, so an exception partway through
 * leaves the fields set up to that point and the rest at their defaults.
 */
package com.almetra.m_commerce;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import Utilities.JsonUtils;

public class ProductModel
{
	private final String tag = "AtomModel";
	/**
	 * Defaults that remain when parsing stops before a field is set.
	 */
	private String sku = "";
	private String taxValue = "";
	private String priceRetail = "";
	private String priceMarkup = "";
	private String barcode = "";
	private ArrayList<VariantAtom> variants = new ArrayList<VariantAtom>();
	private String id = "";
	private String inventory = "";
	private String price = "";
	private String currencySymbol = "";
	private String currencyShort = "";
	private String currencyName = "";
	private String length = "";
	private String mass = "";
	private String measurementName = "";
	private ArrayList<String> imageUrls = new ArrayList<String>();
	/**
	 * Each promotion starts null and becomes a PromotionModel once parsing reaches it, even when
	 * its JSON is absent.
	 */
	private PromotionModel blackDiscount = null;
	private PromotionModel redDiscount = null;
	private PromotionModel specialDiscount = null;
	private ArrayList<AtomCodeModel> thTags = new ArrayList<AtomCodeModel>();
	private ArrayList<AtomCodeModel> enTags = new ArrayList<AtomCodeModel>();

	public ProductModel(JSONObject jsonObject)
	{
		try
		{
			// Values are stored as the JSON strings are; nothing is converted to a number here.
			setSku(JsonUtils.optString("sku", jsonObject));
			setTaxValue(JsonUtils.optString("tax_value", jsonObject));
			setPriceRetail(JsonUtils.optString("price_retail", jsonObject));
			setPriceMarkup(JsonUtils.optString("price_markup", jsonObject));
			setBarcode(JsonUtils.optString("barcode", jsonObject));
			setId(JsonUtils.optString("id", jsonObject));
			setInventory(JsonUtils.optString("inventory", jsonObject));
			setPrice(JsonUtils.optString("price", jsonObject));

			JSONObject formatJsonObject = JsonUtils.optJsonObject("format", jsonObject);
			// format and its currency and measurement parts are optional; a missing part leaves
			// those fields empty.
			if (formatJsonObject != null)
			{
				if (formatJsonObject.has("currency"))
				{
					JSONObject currencyJsonObject = JsonUtils.optJsonObject("currency", formatJsonObject);
					setCurrencySymbol(JsonUtils.optString("symbol", currencyJsonObject));
					setCurrencyShort(JsonUtils.optString("short", currencyJsonObject));
					setCurrencyName(JsonUtils.optString("name", currencyJsonObject));
				}
				if (formatJsonObject.has("measurement"))
				{
					JSONObject measurementJsonObject = JsonUtils.optJsonObject("measurement", formatJsonObject);
					setLength(JsonUtils.optString("length", measurementJsonObject));
					setMass(JsonUtils.optString("mass", measurementJsonObject));
					setMeasurementName(JsonUtils.optString("name", measurementJsonObject));
				}
			}

			List<JSONObject> variantList = JsonUtils.optJsonObjectList("variant", jsonObject);
			// The null and size checks leave variants empty when the JSON has no variant list.
			if (variantList != null && variantList.size() > 0)
			{
				for (JSONObject variantJson : variantList)
				{
					variants.add(new VariantAtom(this, variantJson));
				}
			}

			List<JSONObject> imageJsonList = JsonUtils.optJsonObjectList("image_list", jsonObject);
			if (imageJsonList != null && imageJsonList.size() > 0)
			{
				for (JSONObject imageJson : imageJsonList)
				{
					// Only each image's url is kept, in list order.
					imageUrls.add(JsonUtils.optString("url", imageJson));
				}
			}

			// The first two promotions come from one nested object and the third from a top-level
			// key; a PromotionModel is built for each even if its JSON is missing.
			JSONObject activePromoJson = JsonUtils.optJsonObject("active_trueyou_discount", jsonObject);
			setBlackDiscount(new PromotionModel(this, JsonUtils.optJsonObject("black", activePromoJson)));
			setRedDiscount(new PromotionModel(this, JsonUtils.optJsonObject("red", activePromoJson)));
			setSpecialDiscount(new PromotionModel(this, JsonUtils.optJsonObject("active_special_discount", jsonObject)));

			JSONObject badgeJsonObject = JsonUtils.optJsonObject("badge_list", jsonObject);
			// Badge tags are split by their th and en keys into two lists, filled through the
			// getters, which return the live lists.
			List<JSONObject> thTagJsonList = JsonUtils.optJsonObjectList("th", badgeJsonObject);
			if (thTagJsonList != null && thTagJsonList.size() > 0)
			{
				for (JSONObject tagJson : thTagJsonList)
				{
					getThTags().add(new AtomCodeModel(this, tagJson));
				}
			}

			List<JSONObject> enTagJsonList = JsonUtils.optJsonObjectList("en", badgeJsonObject);
			if (enTagJsonList != null && enTagJsonList.size() > 0)
			{
				for (JSONObject tagJson : enTagJsonList)
				{
					getEnTags().add(new AtomCodeModel(this, tagJson));
				}
			}
		}
		catch (Exception e)
		{
			// Any failure is only logged, so callers get a partly filled model with no other
			// signal.
			Log.e(tag, e.getMessage());
		}
	}

	public String getPriceRetail()
	{
		return priceRetail;
	}

	public void setBlackDiscount(PromotionModel blackDiscount)
	{
		this.blackDiscount = blackDiscount;
	}

	public void setSku(String sku)
	{
		this.sku = sku;
	}

	/**
	 * Returns the internal list itself, so a caller's changes alter this model.
	 */
	public ArrayList<VariantAtom> getVariants()
	{
		return variants;
	}

	public void setRedDiscount(PromotionModel redDiscount)
	{
		this.redDiscount = redDiscount;
	}

	public void setTaxValue(String taxValue)
	{
		this.taxValue = taxValue;
	}

	public String getId()
	{
		return id;
	}

	public void setSpecialDiscount(PromotionModel specialDiscount)
	{
		this.specialDiscount = specialDiscount;
	}

	public void setPriceRetail(String priceRetail)
	{
		this.priceRetail = priceRetail;
	}

	public String getPrice()
	{
		return price;
	}

	public void setPriceMarkup(String priceMarkup)
	{
		this.priceMarkup = priceMarkup;
	}

	public String getCurrencyShort()
	{
		return currencyShort;
	}

	public void setBarcode(String barcode)
	{
		this.barcode = barcode;
	}

	public ArrayList<AtomCodeModel> getThTags()
	{
		return thTags;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public ArrayList<AtomCodeModel> getEnTags()
	{
		return enTags;
	}

	public void setInventory(String inventory)
	{
		this.inventory = inventory;
	}

	public void setPrice(String price)
	{
		this.price = price;
	}

	public void setCurrencySymbol(String currencySymbol)
	{
		this.currencySymbol = currencySymbol;
	}

	public void setCurrencyShort(String currencyShort)
	{
		this.currencyShort = currencyShort;
	}

	public void setCurrencyName(String currencyName)
	{
		this.currencyName = currencyName;
	}

	public void setLength(String length)
	{
		this.length = length;
	}

	public void setMass(String mass)
	{
		this.mass = mass;
	}

	public void setMeasurementName(String measurementName)
	{
		this.measurementName = measurementName;
	}
}
