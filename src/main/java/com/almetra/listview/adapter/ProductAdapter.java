/*
 * Builds product rows: a square image a quarter of AldanoApp.gridWidth wide, plus top, middle and
 * bottom text views whose colors are set once at inflation. getView caches a ProductViewHolder,
 * writes the bean's city and ward directly, and requests an image resized from the bean's title
 * with a ProductImageListener attached. bindView holds a per-page text layout keyed by
 * host.componentId and expects a ProductViewHolder.
 */
package com.almetra.listview.adapter;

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

import Utilities.ColorParser;
import Utilities.ImagePathResizer;
import Utilities.TextViewHelper;

import com.almetra.config.ComponentConfig;
import com.almetra.listview.ListviewObject;
import com.almetra.storage.AldanoApp;

import java.util.Dictionary;
import java.util.List;

public class ProductAdapter extends ObjectListAdapter {

	public ProductAdapter(Context context, List<String> items,
			Dictionary<String, ListviewObject> objects, Intent intent,
			ComponentConfig host) {
		super(context, intent, items, objects, host);
	}

	@Override
	protected void bindView(ListviewObject bean, ViewHolder view) {

		// The cast requires a ProductViewHolder; any other ViewHolder subclass throws
		// ClassCastException.
		ProductViewHolder holder = (ProductViewHolder) view;

		if (host.componentId.equals("my_wallet_page")
				|| host.componentId.equals("nearby_page")) {

			holder.topText.setText(bean.getDistrict());
			setTextColorFor(holder.topText, "type_display");

			holder.middleText.setText(bean.getCity());
			setTextColorFor(holder.middleText, "name");

			holder.bottomText.setText(bean.getWard());
			setTextColorFor(holder.bottomText, "brand_name");

		} else if (host.componentId.equals("news_press_page")
				|| host.componentId.equals("information_page")
				|| host.componentId.equals("brand_page")) {

			// These pages fill only the middle text, ellipsized at two lines.
			holder.middleText.setText(bean.getCity());
			setTextColorFor(holder.middleText, "name");

			TextViewHelper.applyMultiLineEllipsis(holder.middleText, 2);

		} else if (host.componentId.equals("store_page")) {

			holder.topText.setText(bean.getCity());
			setTextColorFor(holder.topText, "name");

			// The store page colors the landmark with the tel key but attaches no click listener.
			holder.middleText.setText(bean.getLandmark());
			setTextColorFor(holder.middleText, "tel");

			TextViewHelper.applyMultiLineEllipsis(holder.topText, 2);

		} else if (host.componentId.equals("notification_page")) {

			holder.topText.setText(bean.getBranch());
			setTextColorFor(holder.topText, "noti_message");
			TextViewHelper.applyMultiLineEllipsis(holder.topText, 2);

			holder.middleText.setText(bean.getManager());
			setTextColorFor(holder.middleText, "noti_time");

		} else {

			holder.topText.setText(bean.getCity());
			setTextColorFor(holder.topText, "name");
			TextViewHelper.applyMultiLineEllipsis(holder.topText, 2);

			holder.middleText.setText(bean.getWard());
			setTextColorFor(holder.middleText, "brand_name");
		}

		// Empty texts collapse to GONE and non-empty ones are shown again, which undoes hiding
		// left on a recycled row.
		if (holder.topText.getText().length() == 0) {
			holder.topText.setVisibility(View.GONE);
		} else {
			holder.topText.setVisibility(View.VISIBLE);
		}

		if (holder.middleText.getText().length() == 0) {
			holder.middleText.setVisibility(View.GONE);
		} else {
			holder.middleText.setVisibility(View.VISIBLE);
		}

		if (holder.bottomText.getText().length() == 0) {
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
		// No item or id is exposed; rows come from getObject.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {

			ProductViewHolder holder;
			ListviewObject bean = getObject(position);

			if (null == convertView) {
				convertView = LayoutInflater.from(this.context).inflate(
					LayoutIds.almetra_adapter_listview_style_product,
						null, false);

				holder = new ProductViewHolder();
				holder.loadingView = convertView
						.findViewById(ViewIds.item_loadingview);
				holder.topText = (TextView) convertView
						.findViewById(ViewIds.item_listview_top_text);
				holder.middleText = (TextView) convertView
						.findViewById(ViewIds.item_listview_middle_text);
				holder.bottomText = (TextView) convertView
						.findViewById(ViewIds.item_listview_bottom_text);
				holder.image = (ImageView) convertView
						.findViewById(ViewIds.item_listview_image);

				// Text colors are set only when a row is inflated; recycled rows keep them.
				holder.topText.setTextColor(AldanoApp.getTabColor(1));
				holder.middleText.setTextColor(ColorParser.parseRgbaColor("#AAAAAA"));
				holder.bottomText.setTextColor(AldanoApp.getTabColor(7));
				
				// E.g. gridWidth 800 gives a 200 by 200 image and imageSize "200"; imageSize is
				// shared by all rows.
				int imageRight = AldanoApp.gridWidth / 4;
				
				RelativeLayout.LayoutParams imageLayout = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();

				imageLayout.width = imageRight;
				imageLayout.height = imageRight;
				
				imageSize = String.valueOf(imageRight);
				
				convertView.setTag(holder);
			} else {
				holder = (ProductViewHolder) convertView.getTag();
			}

			// Sent before the bean check, so placeholder rows also receive the default image
			// request.
			if (defaultImageUrl.trim().length() > 0) {
				imageLoader.a(defaultImageUrl, holder.image, displayOptions);
			}

			// Without a bean the loading view is shown and the row's earlier text stays.
			if (bean == null) {
				if (holder.loadingView != null)
					holder.loadingView.setVisibility(View.VISIBLE);
				return convertView;
			}
		
			// getView writes city and ward itself here instead of calling bindView, and does not
			// hide empty views.
			holder.topText.setText(bean.getCity());
			TextViewHelper.applyMultiLineEllipsis(holder.topText, 2);
			holder.middleText.setText(bean.getWard());
			
			if (holder.loadingView != null) {
				holder.loadingView.setVisibility(View.GONE);
			}

			// A blank title skips the resized request; the listener later hides the loading view
			// and may record an impression.
			if (bean.getTitle().trim().length() > 0) {

				String resizeURL = ImagePathResizer.resizeImagePath(bean.getTitle(), String.valueOf(imageSize));
				imageLoader.a(resizeURL, holder.image, displayOptions, new ProductImageListener(this, holder, bean));
				
			}

			// Open items: tab color unless pickup-only, otherwise transparent
			if (bean.isOpen()) {
				if (!bean.isPickupOnly()) {
					convertView.setBackgroundColor(AldanoApp.getTabColor(6));
				} else {
					convertView.setBackgroundColor(0);
				}
			} else {
				convertView.setBackgroundColor(0);
			}

		} catch (Exception ex) {
			// String.valueOf turns a null message into the text "null" so the log call gets a
			// string.
			if (ex != null)
				Log.d("Error list adapter", String.valueOf(ex.getMessage()));
		}

		return convertView;
	}
}
