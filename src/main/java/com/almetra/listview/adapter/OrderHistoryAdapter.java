/*
 * Lists orders as text-only rows. getView inflates the order history layout once per row view,
 * caches its four TextViews in an OrderHistoryViewHolder, and fills them from the OrderItem at
 * that position. setOrders swaps the backing list reference, and getCount follows whichever list
 * is current.
 */
package com.almetra.listview.adapter;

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
import com.almetra.m_commerce.OrderItem;

import java.util.ArrayList;

public class OrderHistoryAdapter extends BaseImageAdapter {
	
	ArrayList<OrderItem> orders = new ArrayList<OrderItem>();
	
	public OrderHistoryAdapter(Context context, ArrayList<OrderItem> orders,  Intent intent, ComponentConfig host) {
		super(context, intent, host);
		this.orders = orders;
	}
	
	/**
	 * Only the reference changes; nothing here asks the list to redraw.
	 */
	public void setOrders(ArrayList<OrderItem> orders) {
		this.orders = orders;
	}
	
	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		try
		{
			OrderHistoryViewHolder holder = null;
			// An out-of-range position throws here and is caught below, returning convertView as
			// it was passed in.
			OrderItem order = orders.get(position);

			if( null ==  convertView )
			{
				convertView = LayoutInflater.from(this.context).inflate( LayoutIds.almetra_adapter_listview_style_order_history , null, false);
				
				holder = new OrderHistoryViewHolder();
				
				holder.topText = (TextView)convertView.findViewById(ViewIds.item_listview_top_text);
				holder.middleText = (TextView)convertView.findViewById(ViewIds.item_listview_middle_text);
				holder.bottomText = (TextView)convertView.findViewById(ViewIds.item_listview_bottom_text);
				holder.statusText = (TextView)convertView.findViewById(ViewIds.item_listview_status_text);
					
				convertView.setTag( holder );
			}
			else
			{
				holder = (OrderHistoryViewHolder)convertView.getTag();
			}
			
			// A null entry returns the row with its current text unchanged.
			if( order == null )
			{
				return convertView; 
			}
			
			holder.topText.setText(order.getId());
			holder.middleText.setText(order.getTimeCreated());
			// Price and currency are joined by one space, e.g. 120 and EUR give "120 EUR".
			holder.bottomText.setText(order.getPrice() + " " + order.getCurrency());
			
			holder.statusText.setText(order.getStatus());
			

		}
		catch(Exception ex )
		{
			Log.d( "Error list adapter", ex.getMessage() );
		}
		
		return convertView;
	}
}
