/*
 * Shows the order summary before checkout is confirmed. onCreate parses the checkout JSON from the
 * check_out_str_data extra into OrderItem rows and running totals, binds the views and builds the
 * image options. It then calls setupButtons and initData; initData writes the totals, sizes and
 * loads the confirm button and inflates one row per item. The checkout string and address are kept
 * so ConfirmClickListener can forward them to the terms page.
 */
package com.almetra.m_commerce;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almetra.base.TopNavigationBase;
import com.almetra.storage.AldanoApp;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import Utilities.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderSummaryActivity extends TopNavigationBase
{
	private final String tag = "OrderSummaryActivity";
	private TextView topTextView;
	private LinearLayout productContainer;
	private TextView vatView;
	private TextView totalView;
	/**
	 * Raw checkout JSON and address from the intent, kept for ConfirmClickListener; each stays
	 * empty when its extra is missing.
	 */
	String checkoutData = "";
	String address = "";
	ImageView confirmButton;
	/**
	 * Running sums over cart lines of discount times count and price times count; a line without a
	 * valid count adds 0 to both.
	 */
	private double totalDiscount = 0;
	private double totalAmount = 0;
	private String currencyShort = "";

	private ArrayList<OrderItem> items = new ArrayList<OrderItem>();

	@Override
	protected void setupButtons()
	{
		if (getPageSettings().properties.myPageConfig.pageTitleImageId.trim().length() > 0)
		{
			setLogoFromKey(getPageSettings().properties.myPageConfig.pageTitleImageId);
		}
		else if (getPageSettings().properties.myPageConfig.pageTitleName.trim().length() > 0)
		{
			setTitle(getPageSettings().properties.myPageConfig.pageTitleName);
		}

		refreshTopBarBackground();
	}

	@Override
	protected void initData()
	{
		// vatView shows totalDiscount: two lines discounting 40 and 10 give formatPrice(50.0)
		// followed by currencyShort.
		vatView.setText(PriceFormatter.formatPrice(totalDiscount) + " " + currencyShort);
		totalView.setText(PriceFormatter.formatPrice(totalAmount) + " " + currencyShort);

		// The button is 80% of AldanoApp.gridWidth wide, truncated to int: 1080 gives 864.
		confirmButton.getLayoutParams().width = (int) (AldanoApp.gridWidth * 0.8);

		String url = AldanoApp.getResourceUrl(getPageSettings().properties.myPageConfig.confirmBtnImageId);
		// imageOptions must already exist, which is why onCreate builds it before calling
		// initData.
		imageLoader.a(url, confirmButton, imageOptions);

		confirmButton.setOnClickListener(new ConfirmClickListener(this));

		// Rows are added to productContainer in cart order; onDestroy empties it.
		for (OrderItem item : items)
		{
			RelativeLayout view = (RelativeLayout) getLayoutInflater().inflate(LayoutIds.almetra_include_order_summary, null);
			TextView productName = (TextView) view.findViewById(ViewIds.product_name);
			TextView productAmount = (TextView) view.findViewById(ViewIds.product_amount);
			TextView productPrice = (TextView) view.findViewById(ViewIds.product_price);

			productName.setText(item.getName());
			productAmount.setText(" # " + item.getCount());
			productPrice.setText(item.getPrice() + " " + item.getCurrency());

			productContainer.addView(view);
		}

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
	public void onCreate(Bundle savedInstanceState)
	{
		setContentView(LayoutIds.com_almetra_tron_order_summary);
		super.onCreate(savedInstanceState);

		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			// Only this extra feeds items and totals; without it the summary shows no rows and
			// zero totals.
			if (extras.containsKey("check_out_str_data"))
			{
				checkoutData = extras.getString("check_out_str_data", "");

				try
				{
					JSONObject jsonObject = new JSONObject(checkoutData);
					JSONObject orderData = JsonUtils.optJsonObject("order_data", jsonObject);
					List<JSONObject> cartList = JsonUtils.optJsonObjectList("cart", orderData);
					// The currency is read once from order_data.format.currency.short and applied
					// to every line.
					currencyShort = JsonUtils.optString("short", JsonUtils.optJsonObject("currency", JsonUtils.optJsonObject("format", orderData)));
					OrderItem item;
					double price;
					double discount;
					for (JSONObject line : cartList)
					{
						item = new OrderItem();
						item.setName(JsonUtils.optString("name", line));
						double count = 0;
						// Each number is checked with PriceFormatter.isValid before parsing; a
						// field that fails the check leaves that value at 0 for the line and its
						// item field unset.
						if (PriceFormatter.isValid(JsonUtils.optString("count", line)))
						{
							count = Double.parseDouble(JsonUtils.optString("count", line));
							item.setCount(JsonUtils.optString("count", line));
						}

						discount = 0;
						if (PriceFormatter.isValid(JsonUtils.optString("price_markup", line)) && PriceFormatter.isValid(JsonUtils.optString("price_retail", line)))
						{
							// The discount is markup minus retail per unit and is multiplied by count:
							// 120 and 100 with count 2 add 40 to totalDiscount.
							discount = Double.parseDouble(JsonUtils.optString("price_markup", line)) - Double.parseDouble(JsonUtils.optString("price_retail", line));
							item.setDiscount(PriceFormatter.formatPrice(discount));
						}

						price = 0;
						if (PriceFormatter.isValid(JsonUtils.optString("price", line)))
						{
							price = Double.parseDouble(JsonUtils.optString("price", line));
							item.setPrice(PriceFormatter.formatPrice(price));
						}
						item.setCurrency(currencyShort);
						items.add(item);
						totalDiscount += discount * count;
						// totalAmount gets price times count: price 50 with count 3 adds 150.
						totalAmount += price * count;
					}
				}
				catch (JSONException ex)
				{
					Log.e(tag, ex.getMessage());
				}
			}
			if (extras.containsKey("check_out_address"))
			{
				address = extras.getString("check_out_address", "");
			}
		}

		// Views are looked up after parsing, and initData runs last because it needs the parsed
		// totals, the items and these views.
		confirmButton = (ImageView) findViewById(ViewIds.confirm_bt);
		topTextView = (TextView) findViewById(ViewIds.top_text_product_detail);
		topTextView.setTextColor(AldanoApp.getTabColor(1));

		vatView = (TextView) findViewById(ViewIds.product_vat);
		totalView = (TextView) findViewById(ViewIds.product_total_amount);
		productContainer = (LinearLayout) findViewById(ViewIds.product_container);

		imageOptions = new com.b.a.b.f_2().a(new SimpleBitmapDisplayer()).c(DrawableRes.transparent_bg).b(DrawableRes.transparent_bg).b(true).a(Bitmap.Config.RGB_565).c();

		setupButtons();
		initData();
	}

	@Override
	protected void onDestroy()
	{
		// Removes the inflated summary rows before the base teardown.
		productContainer.removeAllViews();
		super.onDestroy();
	}
}
