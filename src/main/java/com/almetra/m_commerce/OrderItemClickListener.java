/*
 * Opens the order detail page for a tapped row. The row position indexes the activity's orders
 * list directly, and the order's id goes in the order_id extra to the configured order detail
 * component. Any failure, such as a position outside orders, shows a toast and logs the message
 * instead of crashing.
 */
package com.almetra.m_commerce;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class OrderItemClickListener implements AdapterView.OnItemClickListener
{
	final OrderHistoryActivity activity;

	OrderItemClickListener(OrderHistoryActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		OrderItem order = null;
		try
		{
			order = activity.orders.get(position);
			Intent params = new Intent();
			params.putExtra("order_id", order.getId());

			activity.startDetailPage(activity.getPageSettings().properties.myPageConfig.orderDetailComponentId, params);
		}
		catch (Exception e)
		{
			Toast.makeText(activity.getActivityContext(), "Can not open link.", Toast.LENGTH_SHORT).show();
			Log.d("OrderHistoryActivity", "error : " + e.getMessage());
		}
	}
}
