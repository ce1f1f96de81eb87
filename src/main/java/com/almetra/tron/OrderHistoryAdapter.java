/*
 * List adapter for order history rows, built on ObjectListAdapter like VoucherListAdapter. getView
 * inflates the order history layout only when no recycled view is passed in. It then looks up
 * seven TextViews into an OrderHistoryViewHolder and keeps that holder in the view's tag, so later
 * calls reuse it instead of searching again. No text is put into those views here. The row count
 * comes from the inherited items list.
 */
package com.almetra.tron;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.almetra.config.ComponentConfig;
import com.almetra.listview.ListviewObject;
import com.almetra.listview.adapter.ObjectListAdapter;
import com.almetra.listview.adapter.ViewHolder;

import java.util.Dictionary;
import java.util.List;

public class OrderHistoryAdapter extends ObjectListAdapter {

	/**
	 * Context passed to the constructor, used as the inflater source for new rows.
	 */
	Context context6;
	
	public OrderHistoryAdapter(Context context, List<String> items, Dictionary<String, ListviewObject> itemDictionary, Intent intent, ComponentConfig listConfig) {
		super(context, intent, items, itemDictionary, listConfig);
		context6 = context;
		
	}

	@Override
	protected void bindView(ListviewObject listViewObject,ViewHolder convetViewHolder) {
		
		OrderHistoryViewHolder holder = (OrderHistoryViewHolder)convetViewHolder;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Every position yields null, and getItemId yields 0; rows are read through the inherited
		// getObject instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderHistoryViewHolder holder = null;
		ListviewObject itemObject;
		Log.d("convertView", "getView position : " + position);

		try {
			// getObject runs even for a recycled row. Any exception here or during inflation is
			// only logged, and the view passed in, possibly null, is returned.
			itemObject = getObject(position);
			
			if (convertView == null) {
				convertView = LayoutInflater.from(context6).inflate(LayoutIds.com_aldano_tron_order_history, null, false);
				holder = new OrderHistoryViewHolder();
				
				holder.orderNo = (TextView) convertView.findViewById(ViewIds.order_no);
				holder.orderNoDesc = (TextView) convertView.findViewById(ViewIds.order_no_desc);
				holder.orderDate = (TextView) convertView.findViewById(ViewIds.order_date);
				holder.orderDateDesc = (TextView) convertView.findViewById(ViewIds.order_date_desc);
				holder.totalDesc = (TextView) convertView.findViewById(ViewIds.total_desc);
				holder.paymentStat = (TextView) convertView.findViewById(ViewIds.payment_stat);
				holder.paymentStatDesc = (TextView) convertView.findViewById(ViewIds.payment_stat_desc);
				
				convertView.setTag(holder);
			} else {
				holder = (OrderHistoryViewHolder) convertView.getTag();
			}
		
		}catch (Exception e) {
			Log.d("Error list adapter", e.getMessage());
		}
		return convertView;
	}
}
