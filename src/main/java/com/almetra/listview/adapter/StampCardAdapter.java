/*
 * Renders keyed items as stamp card rows with name and brand text and an image as wide as
 * gridWidth less a margin on each side, at 0.6 of that width in height. It replaces the inherited
 * display options with ones that use the thumb_stampcard drawable. getView inflates once, caches
 * the holder in the tag, requests the default image, then binds and requests the resized item
 * image. It has no loading view, and a missing item returns before any binding.
 */
package com.almetra.listview.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almetra.config.ComponentConfig;
import com.almetra.listview.ListviewObject;
import com.almetra.storage.AldanoApp;
import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.b.a.b.f_2;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.Dictionary;
import java.util.List;

public class StampCardAdapter extends ObjectListAdapter {

    public StampCardAdapter(Context context, List<String> Items,
	    Dictionary<String, ListviewObject> dataMap, Intent extras, ComponentConfig host) {
	super(context, extras, Items, dataMap, host);

	// Same chain as the base class, except that thumb_stampcard takes the second drawable slot.
	this.displayOptions = new f_2().a(new SimpleBitmapDisplayer())
		.c(DrawableRes.transparent_bg).b(DrawableRes.thumb_stampcard)
		.b(true).a(Bitmap.Config.RGB_565).c();
    }

    @Override
    protected void bindView(ListviewObject item, ViewHolder view) {
	// Name gets the city and brand gets the ward, each coloured through setTextColorFor.
	StampCardViewHolder holder = (StampCardViewHolder) view;
	holder.nameText.setText(item.getCity());
	this.setTextColorFor(holder.nameText, this.nameKey);
	holder.brandText.setText(item.getWard());
	this.setTextColorFor(holder.brandText, this.brandNameKey);
    }

    @Override
    public int getCount() {
	return this.items.size();
    }

    @Override
    public Object getItem(int arg0) {
	return null;
    }

    @Override
    public long getItemId(int arg0) {
	return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
	View view = convertView;
	Log.d("convertView", "getView position : " + position);

	try {
	    ListviewObject item = this.getObject(position);

	    StampCardViewHolder holder;
	    if (view == null) {
		view = LayoutInflater.from(this.context).inflate(
			LayoutIds.almetra_adapter_listview_style_stampcard, null, false);

		holder = new StampCardViewHolder();
		holder.nameText = (TextView) view.findViewById(ViewIds.item_listview_top_text);

		holder.brandText = (TextView) view.findViewById(ViewIds.item_listview_middle_text);

		holder.image = (ImageView) view.findViewById(ViewIds.item_listview_image);

		// If dpToPx(10) returns 30 and gridWidth is 1080, the width is 1080 - 60 = 1020, and the
		// cast to int drops any fraction.
		int tabWidth = ((int) (AldanoApp.gridWidth - 2.0F * Utilities.DensityUtils.dpToPx(10.0F,
			this.context)));
		RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.image
			.getLayoutParams();
		param.width = tabWidth;
		// Height is 60 percent of the width, so 1020 gives 612.
		param.height = (int) (tabWidth * 0.6);
		holder.image.setLayoutParams(param);

		// Unlike the grid adapters, the request size is the full image width.
		this.imageSize = String.valueOf(tabWidth);

		view.setTag(holder);
	    } else {
		holder = (StampCardViewHolder) view.getTag();
	    }

	    try {
		if (this.defaultImageUrl.trim().length() > 0) {
		    this.imageLoader.a(this.defaultImageUrl, holder.image,
			    this.displayOptions);
		}

		// A missing item returns after the default request, with no text bound.
		if (item == null) {
		    return view;
		}

		this.bindView(item, holder);

		// A non-blank title gates the request. The title is the image path.
		if (item.getTitle().trim().length() > 0) {
		    String url = Utilities.ImagePathResizer.resizeImagePath(item.getTitle(),
			    String.valueOf(this.imageSize));
		    Log.d("AdapterList", url);
		    // StampCardImageListener gets no holder because this layout has no loading view to
		    // hide.
		    this.imageLoader.a(url, holder.image, this.displayOptions,
			    new StampCardImageListener(this, item));
		}

		// Open items that are not pickup-only get tab colour 6, and the rest reset to 0.
		if (item.isOpen()) {
		    try {
			if (!item.isPickupOnly()) {
			    view.setBackgroundColor(AldanoApp.getTabColor(6));
			} else {
			    view.setBackgroundColor(0);
			}
		    } catch (Exception ignored) {
			if (ignored != null) {
			    Log.d("Error list adapter", String.valueOf(ignored.getMessage()));
			}
		    }
		} else {
		    view.setBackgroundColor(0);
		}

	    } catch (Exception ex) {
		Log.d("Error list adapter", String.valueOf(ex.getMessage()));
	    }
	} catch (Exception e) {
	    Log.d("Error list adapter", String.valueOf(e.getMessage()));
	}
	return view;
    }

}
