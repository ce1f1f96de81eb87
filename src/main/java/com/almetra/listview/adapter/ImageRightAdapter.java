/*
 * Shows list rows with a square image a quarter of AldanoApp.gridWidth wide and up to three text
 * lines. getView inflates a row and caches a DetailViewHolder, resolves the row's ListviewObject
 * through getObject, and hands it to bindView for texts that depend on host.componentId. It then
 * requests an image resized from the bean's title, with a DetailImageListener attached. The
 * imageSize field is shared by all rows and written only when a row is inflated.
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

import Utilities.ImagePathResizer;
import Utilities.TextViewHelper;

import com.almetra.config.ComponentConfig;
import com.almetra.listview.ListviewObject;
import com.almetra.storage.AldanoApp;

import java.util.Dictionary;
import java.util.List;

public class ImageRightAdapter extends ObjectListAdapter {

	public ImageRightAdapter(Context context, List<String> items,
			Dictionary<String, ListviewObject> objects, Intent intent,
			ComponentConfig host) {
		super(context, intent, items, objects, host);
		// The context is assigned again after the superclass constructor; getView inflates from
		// this.context.
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId return null and 0 for every position, so rows cannot be looked up
		// through them; getView resolves rows with getObject instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		Log.d("convertView", "getView position : " + position);
		try {

			DetailViewHolder holder;
			ListviewObject bean = getObject(position);

			if (null == convertView) {

				convertView = LayoutInflater
						.from(this.context)
						.inflate(
								LayoutIds.almetra_adapter_listview_style_image_right,
								null, false);

				holder = new DetailViewHolder();
				holder.loadingView = convertView
						.findViewById(ViewIds.item_loadingview);
				holder.titleText = (TextView) convertView
						.findViewById(ViewIds.item_listview_top_text);

				holder.subtitleText = (TextView) convertView
						.findViewById(ViewIds.item_listview_middle_text);

				holder.footerText = (TextView) convertView
						.findViewById(ViewIds.item_listview_bottom_text);

				holder.image = (ImageView) convertView
						.findViewById(ViewIds.item_listview_image);

				// Integer division: with gridWidth 723 the side is 180 pixels, stored as the
				// string "180" in imageSize for the resize call.
				int imageRight = AldanoApp.gridWidth / 4;
				RelativeLayout.LayoutParams imageLayout = (RelativeLayout.LayoutParams) holder.image
						.getLayoutParams();

				imageLayout.width = imageRight;
				imageLayout.height = imageRight;

				imageSize = String.valueOf(imageRight);

				convertView.setTag(holder);
			} else {
				holder = (DetailViewHolder) convertView.getTag();
			}

			// The default URL is passed to imageLoader.a before the bean check, so placeholder
			// rows and recycled rows get it too.
			if (defaultImageUrl.trim().length() > 0) {
				imageLoader.a(defaultImageUrl, holder.image, displayOptions);
			}

			// A row with no bean yet shows its loading view and keeps whatever text the recycled
			// view carried.
			if (bean == null) {
				if (holder.loadingView != null)
					holder.loadingView.setVisibility(View.VISIBLE);
				return convertView;
			}

			if (holder.loadingView != null) {
				holder.loadingView.setVisibility(View.GONE);
			}

			bindView(bean, holder);

			// The bean's title is used as the image path; a blank title leaves only the default
			// image request in place.
			if (bean.getTitle().trim().length() > 0) {

				String resizeURL = ImagePathResizer.resizeImagePath(bean.getTitle(), String.valueOf(imageSize));
				Log.d("AdapterList", resizeURL);
				imageLoader.a(resizeURL, holder.image, displayOptions, new DetailImageListener(this, holder, bean));
				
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
			// Any failure while building the row is logged, and the partly bound row is still
			// returned.
			Log.e("Error list adapter", "getView failed", ex);
		}

		return convertView;
	}

	/**
	 * Fills the three text views from the bean according to host.componentId; setTextColorFor
	 * pairs each view with a color key, and a one-line ellipsis caps title or subtitle length.
	 */
	@Override
	protected void bindView(ListviewObject bean, ViewHolder view) {

        DetailViewHolder holderAlias = (DetailViewHolder) view;

		if (host.componentId.equals("my_wallet_page")
				|| host.componentId.equals("nearby_page")) {

			holderAlias.titleText.setText(bean.getDistrict());
			setTextColorFor(holderAlias.titleText, "type_display");

			holderAlias.subtitleText.setText(bean.getCity());
			setTextColorFor(holderAlias.subtitleText,"name");

			holderAlias.footerText.setText(bean.getWard());
			setTextColorFor(holderAlias.footerText,"brand_name");

		} else if (host.componentId.equals("news_press_page")
				|| host.componentId.equals("information_page")
				|| host.componentId.equals("brand_page")) {

			// News, information and brand pages set only the subtitle; title and footer keep what
			// the view held before.
			holderAlias.subtitleText.setText(bean.getCity());
			setTextColorFor(holderAlias.subtitleText,"name");

			TextViewHelper.applyMultiLineEllipsis(holderAlias.subtitleText, 1);

		} else if (host.componentId.equals("store_page")) {

			holderAlias.titleText.setText(bean.getCity());
			setTextColorFor(holderAlias.titleText,"name");

			holderAlias.subtitleText.setText(bean.getLandmark());
			TextViewHelper.applyMultiLineEllipsis(holderAlias.subtitleText, 1);
			// On the store page the subtitle carries the landmark and a PhoneClickListener bound
			// to this adapter and holder.
			holderAlias.subtitleText.setOnClickListener(new PhoneClickListener(this, holderAlias));
			setTextColorFor(holderAlias.subtitleText,"tel");

		} else if (host.componentId.equals("notification_page")) {

			holderAlias.titleText.setText(bean.getBranch());
			setTextColorFor(holderAlias.titleText,"noti_message");

			holderAlias.subtitleText.setText(bean.getManager());
			setTextColorFor(holderAlias.subtitleText,"noti_time");

		} else {

			holderAlias.titleText.setText(bean.getCity());
			setTextColorFor(holderAlias.titleText,"name");

			holderAlias.subtitleText.setText(bean.getWard());
			setTextColorFor(holderAlias.subtitleText,"brand_name");

			TextViewHelper.applyMultiLineEllipsis(holderAlias.titleText, 1);
			TextViewHelper.applyMultiLineEllipsis(holderAlias.subtitleText, 1);
		}

		// Visibility is reset both ways for each text because recycled rows may arrive with a view
		// hidden by an earlier bind, e.g. an empty footer goes GONE while a later wallet row with
		// a ward shows it again.
		if (holderAlias.titleText.getText().length() == 0) {
			holderAlias.titleText.setVisibility(View.GONE);
		} else {
			holderAlias.titleText.setVisibility(View.VISIBLE);
		}

		if (holderAlias.subtitleText.getText().length() == 0) {
			holderAlias.subtitleText.setVisibility(View.GONE);
		} else {
			holderAlias.subtitleText.setVisibility(View.VISIBLE);
		}

		if (holderAlias.footerText.getText().length() == 0) {
			holderAlias.footerText.setVisibility(View.GONE);
		} else {
			holderAlias.footerText.setVisibility(View.VISIBLE);
		}
	}

}
