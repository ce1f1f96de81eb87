/*
 * Keyed data layer for the adapters. items lists keys in display order and dataMap maps each key
 * to its ListviewObject, so getObject reads both. Subclasses implement bindView.
 */
package com.almetra.listview.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.almetra.config.ComponentConfig;
import com.almetra.listview.ListviewObject;
import com.almetra.storage.AldanoApp;

import java.util.Dictionary;
import java.util.List;

public abstract class ObjectListAdapter extends BaseImageAdapter {

    public ItemClickListener itemClickListener = null;

    protected Dictionary<String, ListviewObject> dataMap;
    protected List<String> items = null;

    /**
     * Fallback resize hint of a quarter of gridWidth, held as a string. The grid and stamp
     * adapters replace it when they inflate a view.
     */
    protected String imageSize = String.valueOf(AldanoApp.gridWidth / 4);

    protected final String nameKey = "name";
    protected final String brandNameKey = "brand_name";
    protected final String typeDisplayKey = "type_display";
    protected final String telKey = "tel";
    protected final String notiMessageKey = "noti_message";
    protected final String notiTimeKey = "noti_time";

    public ObjectListAdapter(Context context, Intent extras, List<String> items,
	    Dictionary<String, ListviewObject> dataMap, ComponentConfig host2) {
	super(context, extras, host2);
	this.dataMap = dataMap;
	this.items = items;
    }

    protected abstract void bindView(ListviewObject item, ViewHolder view);

    protected ListviewObject getObject(int position) {
	// An out-of-range position throws IndexOutOfBoundsException, and a key without a mapping
	// yields null.
	return this.dataMap.get(this.items.get(position));
    }

    protected void setTextColorFor(TextView textView, String tag) {
	// A tag that matches none of the six keys leaves the colour unchanged. tel and noti_message
	// share tab colour 2, and brand_name and noti_time share 3.
	if (tag.equals(this.nameKey)) {
	    textView.setTextColor(AldanoApp.getTabColor(1));
	} else if (tag.equals(this.brandNameKey)) {
	    textView.setTextColor(AldanoApp.getTabColor(3));
	} else if (tag.equals(this.typeDisplayKey)) {
	    textView.setTextColor(AldanoApp.getTabColor(7));
	} else if (tag.equals(this.telKey)) {
	    textView.setTextColor(AldanoApp.getTabColor(2));
	} else if (tag.equals(this.notiMessageKey)) {
	    textView.setTextColor(AldanoApp.getTabColor(2));
	} else if (tag.equals(this.notiTimeKey)) {
	    textView.setTextColor(AldanoApp.getTabColor(3));
	}
    }

    public void updateData(List<String> items, Dictionary<String, ListviewObject> dataMap) {
	// Only swaps the references. The list redraws once notifyDataSetChanged is called.
	this.items = items;
	this.dataMap = dataMap;
    }

}
