/*
 * List adapter that fills one item_layout row per ApplicationListObject: the title text comes from
 * getApp, and the icon path from getIcon is handed with displayOptions to imageLoader. Row views
 * are reused when the list passes one back.
 */
package com.almetra.SPN_PRO.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.almetra.SPN_PRO.object.ApplicationListObject;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.List;

/**
 * Rows of the partner's app list: the app icon and its name, in list order.
 */
public class ApplicationListAdapter extends BaseAdapter {
	final Context context;
	final Intent themeIntent;
	final List<ApplicationListObject> apps;
	final LayoutInflater inflater;
	final com.b.a.b.g_2 imageLoader = com.b.a.b.g_2.a();
	final com.b.a.b.d_2 displayOptions;

	public ApplicationListAdapter(Context context, Intent themeIntent, List<ApplicationListObject> apps) {
		this.context = context;
		this.themeIntent = themeIntent;
		this.apps = apps;
		this.inflater = LayoutInflater.from(context);
		// Built once in the constructor and shared by every row.
		this.displayOptions = new com.b.a.b.f_2().a(new SimpleBitmapDisplayer()).c(DrawableRes.transparent_bg)
				.b(DrawableRes.transparent_bg).b(true).a(Bitmap.Config.RGB_565).c();
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so the list shows nothing and asks for no items.
		return apps == null ? 0 : apps.size();
	}

	@Override
	public Object getItem(int position) {
		return apps.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the row position, not a value taken from the app.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a missing view is inflated; a recycled row keeps its layout and has its title and
		// icon set again below.
		if (convertView == null) {
			convertView = inflater.inflate(LayoutIds.item_layout, parent, false);
		}
		ApplicationListObject app = apps.get(position);
		ImageView icon = (ImageView) convertView.findViewById(ViewIds.item_image);
		TextView name = (TextView) convertView.findViewById(ViewIds.item_title);
		name.setText(app.getApp());
		imageLoader.a(app.getIcon(), icon, displayOptions);
		return convertView;
	}
}
