/*
 * Fills the text views of the order-detail screen from one order JSON object.
 * PaymentDetailActivity posts this task to the main thread through runOnMainThread, which is where
 * Android lets views be changed. The currency label is read from format.currency.short and added
 * after each formatted price.
 */
package com.almetra.m_commerce;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

class OrderDetailUpdateTask implements Runnable {

	final PaymentDetailActivity orderDetail;
	final JSONObject order;

	OrderDetailUpdateTask(PaymentDetailActivity orderDetail, JSONObject order)
	{
		super();
		this.orderDetail = orderDetail;
		this.order = order;
	}

	public void run()
	{
		try {
			
			orderDetail.orderIdView.setText(Utilities.JsonUtils.optString("id", order));
			orderDetail.orderStatusView.setText(Utilities.JsonUtils.optString("status", order));
			orderDetail.orderDateView.setText(
					Utilities.DateFormatter.reformatDate(
							Utilities.JsonUtils.optString("time_created", order),"dd MMMM yyyy")
			);
			
			JSONObject currency = Utilities.JsonUtils.optJsonObject("currency", 
					Utilities.JsonUtils.optJsonObject("format", order)
			);
			
			String shortName = Utilities.JsonUtils.optString("short", currency);
			// Both prices arrive as strings and go through Double.parseDouble, which throws
			// NumberFormatException on non-numeric text. The catch below then logs the error, and
			// any views set before the throw keep their new text. For example, price "100" and
			// price_shipping "15" give a total due of formatPrice(115.0) followed by the currency
			// label.
			double priceDouble = Double.parseDouble(Utilities.JsonUtils.optString("price", order));
			double priceShip = Double.parseDouble(Utilities.JsonUtils.optString("price_shipping", order));
			
			orderDetail.totalPriceView.setText(PriceFormatter.formatPrice(priceDouble)+" "+shortName);
			orderDetail.shipPriceView.setText(PriceFormatter.formatPrice(priceShip)+" "+shortName);
			orderDetail.totalAmountDueView.setText(PriceFormatter.formatPrice(priceDouble+priceShip)+" "+shortName);
			
		} catch (Exception e) {
			Log.d("PaymentDetailActivity",e.getMessage());
		}
	}
}
