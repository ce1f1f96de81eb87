/*
 * List adapter for voucher rows. getView creates or reuses a row with its VoucherViewHolder and
 * has bindView fill the three text lines and show or hide them. It then starts image loads into
 * the row image, passing an ImageLoadListener that hides the row's loading view once the bitmap
 * arrives. Texts are filled only on the wallet and nearby pages. Which image address is used
 * depends only on whether the row is the first one.
 */
package com.almetra.tron;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.almetra.config.ComponentConfig;
import com.almetra.listview.ListviewObject;
import com.almetra.listview.adapter.ObjectListAdapter;
import com.almetra.listview.adapter.ViewHolder;
import com.almetra.storage.AldanoApp;

import java.util.Dictionary;
import java.util.List;

public class VoucherListAdapter extends ObjectListAdapter {

	/**
	 * Context passed to the constructor, used as the inflater source for new rows.
	 */
	Context context5;
	
	public VoucherListAdapter(Context context, List<String> items, Dictionary<String, ListviewObject> itemDictionary, Intent intent, ComponentConfig listConfig) {
		super(context, intent, items, itemDictionary, listConfig);
		context5 = context;
		
	}

	@Override
	protected void bindView(ListviewObject listViewObject,ViewHolder convetViewHolder) {
		
		VoucherViewHolder holder = (VoucherViewHolder)convetViewHolder;
		
		// Only these two page ids fill the texts, with district, city and ward. On any other page
		// the text views keep whatever they already hold.
		if(host.pageId.equals("my_wallet_page") || host.pageId.equals("nearby_page")){
			
			holder.topText.setText(listViewObject.getDistrict()); 
			setTextColorFor(holder.topText, "type_display");
			holder.middleText.setText(listViewObject.getCity());
			setTextColorFor(holder.middleText, "name");
			holder.bottomText.setText(listViewObject.getWard());
			setTextColorFor(holder.bottomText, "brand_name");
		}
		// A line with empty text is removed from the layout so the remaining lines close up.
		// Otherwise it is set back to visible, because a recycled row may have hidden it.
		if(holder.topText.getText().length() == 0){
			holder.topText.setVisibility(View.GONE);
		} else {
			holder.topText.setVisibility(View.VISIBLE);
		}
		if(holder.middleText.getText().length() == 0){
			holder.middleText.setVisibility(View.GONE);
		} else {
			holder.middleText.setVisibility(View.VISIBLE);
		}
		if(holder.bottomText.getText().length() == 0){
			holder.bottomText.setVisibility(View.GONE);
		} else {
			holder.bottomText.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Every position yields null here, and getItemId yields 0; rows are read through getObject
		// instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VoucherViewHolder holder = null;
		ListviewObject listViewObject;
		
		Log.d("convertView", "getView position : " + position);

		try {
			listViewObject = getObject(position);
			
			if (convertView == null) {
				convertView = LayoutInflater.from(context5).inflate(LayoutIds.com_almetra_tron_my_voucher, null, false);
				holder = new VoucherViewHolder();
				holder.loadingView = convertView.findViewById(ViewIds.item_loadingview);
				holder.topText = (TextView) convertView.findViewById(ViewIds.item_listview_top_text);
				holder.middleText = (TextView) convertView.findViewById(ViewIds.item_listview_middle_text);
				holder.bottomText = (TextView) convertView.findViewById(ViewIds.item_listview_bottom_text);
				
				
				holder.image = (ImageView) convertView.findViewById(ViewIds.item_listview_image);
				holder.voucherContainer = (RelativeLayout) convertView.findViewById(ViewIds.rela_myvoucher);
				holder.imageContainer = (RelativeLayout) convertView.findViewById(ViewIds.rela_image);
				
				// The image box is sized from the app grid only when the row is first inflated.
				// With a grid height of 1000 and a grid width of 500, the box is 200 high and 150
				// wide.
				holder.imageContainer.getLayoutParams().height = (int) (AldanoApp.gridHeight*0.20);
				holder.imageContainer.getLayoutParams().width = (int) (AldanoApp.gridWidth*0.30);
				
				// The holder is kept in the tag so that a recycled view skips the lookups.
				convertView.setTag(holder);
			} else {
				holder = (VoucherViewHolder) convertView.getTag();
			}
			bindView(listViewObject, holder);

			// The default image, if one is configured, is requested first; the row's own image
			// then goes into the same view.
			if (defaultImageUrl.trim().length() > 0)
				imageLoader.a(defaultImageUrl, holder.image, displayOptions);
			
			String img ="";
			// Row 0 gets one fixed image address, and every other row gets another.
			if(position == 0){
				img = "http://scm-l3.technorati.com/10/06/29/14337/worldcup-trophy.JPG";
			}else{
				img = "http://www.mojoaffiliates.com/wp-content/uploads/2014/03/brasil.jpg";
			}
			Log.d("AdapterList",img);
			imageLoader.a(img, holder.image, displayOptions, new ImageLoadListener(this, holder));
		
		}catch (Exception e) {
			Log.d("Error list adapter", e.getMessage());
		}
		return convertView;
	}
}
