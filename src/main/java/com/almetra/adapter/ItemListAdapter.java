/*
 * Renders location rows. ids fixes the row order, and items maps each id to a ListviewObject that
 * is drawn as three text lines and a pin. Views are reused through an ItemViewHolder2 kept in each
 * view's tag. Pin taps reach pinListener through PinClickListener, and each bind may report an
 * impression to AldanoApp.dataManager.
 */
package com.almetra.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.itemloader.EventType;
import app.itemloader.ImpressionEvent;
import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.almetra.listview.ListviewObject;
import com.almetra.storage.AldanoApp;

import Utilities.ColorParser;

import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;

public class ItemListAdapter extends ThemedBaseAdapter {
    public PinClickCallback pinListener = null;

    private List<String> ids = null;
    private Hashtable<String, ListviewObject> items = null;
    /**
     * Phone values that already had an impression tracked. The stored Integer is always 1, and
     * only its presence matters.
     */
    private Dictionary<String, Integer> impressionLogged = new Hashtable<String, Integer>();

    public ItemListAdapter(Context context, List<String> keys, Hashtable<String, ListviewObject> values, Intent themeIntent, PinClickCallback pinCallback) {
        super(context, themeIntent);
        ids = keys;
        items = values;
        pinListener = pinCallback;
    }

    /**
     * Swaps both collections by reference without notifying, so the list redraws only after
     * notifyDataSetChanged is called.
     */
    public void setData(List<String> keys, Hashtable<String, ListviewObject> values) {
        ids = keys;
        items = values;
    }

    @Override
    public int getCount() {
        // ids drives the count, so an id missing from items still produces a row, rendered with
        // blank texts.
        return ids.size();
    }

    @Override
    public Object getItem(int index) {
        return null;
    }

    @Override
    public long getItemId(int index) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ItemViewHolder2 holder = null;
        ListviewObject item = items.get(ids.get(position));
        if(view != null) {
            try {
                // A recycled view whose tag is of another type makes this cast throw, and that
                // view is returned unbound.
                holder = (ItemViewHolder2) view.getTag();
            } catch(Exception e) {
                return view;
            }
        } else {
            try {
                view = getInflater().inflate(LayoutIds.almetra_item_map_listview_style_default, null);
            } catch(Exception e) {
                // view is still null here, so a failed inflation returns null.
                return view;
            }
            try {
                holder = new ItemViewHolder2();
                holder.rootLayout = (RelativeLayout) view.findViewById(ViewIds.relative_adapter);

                holder.topText = (TextView) view.findViewById(ViewIds.item_listview_top_text);
                holder.middleText = (TextView) view.findViewById(ViewIds.item_listview_middle_text);
                holder.bottomText = (TextView) view.findViewById(ViewIds.item_listview_bottom_text);
                holder.pinImage = (ImageView) view.findViewById(ViewIds.pin_image);
                holder.topText.setTextColor(getHighlightColor2());
                holder.middleText.setTextColor(getHighlightColor());
                holder.bottomText.setTextColor(getNormalColor());
                view.setTag(holder);
            } catch(Exception e) {
                return view;
            }
        }

        try {
            // The pin is hidden and its listener rebuilt on every bind, so a recycled row does not
            // keep the previous row's visibility or position.
            holder.pinImage.setVisibility(View.GONE);
            holder.pinImage.setOnClickListener(new PinClickListener(ItemListAdapter.this, position));
            if(item != null) {
                // The pin shows only when both the opening and closing times are non-blank after
                // trimming.
                if((item.getOpenTime().trim().length() > 0 && item.getCloseTime().trim().length() > 0)) {
                    holder.pinImage.setVisibility(View.VISIBLE);
                }
                holder.topText.setText(item.getProvince());

                String fullString = item.getLandmark();
                // Empty parts are dropped and the rest are joined with " ,". For "a,,b" the parts
                // are a, empty and b, giving "a ,b". Trailing empty parts never appear because
                // split discards them.
                String[] elements = fullString.split(",");
                String displayString = "";
                for(int i = 0; i < elements.length; i++) {
                    if(!elements[i].isEmpty() && !elements[i].equals("")) {
                        if(i == elements.length - 1) {
                            displayString += elements[i];
                        } else {
                            displayString += elements[i] + " ,";
                        }
                    }
                }
                holder.middleText.setText(displayString);
                holder.middleText.setAutoLinkMask(Linkify.PHONE_NUMBERS);
                holder.bottomText.setText(item.getPostalCode());

                // The first time a phone value appears, its impression is tracked and remembered.
                // Later binds of that value, and items with a null phone, track again only when
                // impressionEnabled is set.
                if(item.getPhone() != null && impressionLogged.get(item.getPhone()) == null) {
                    impressionLogged.put(item.getPhone(), 1);
                    AldanoApp.dataManager.track(new ImpressionEvent(item.getPhone(), item.getMemo()), EventType.IMPRESSION);
                } else if(impressionEnabled){
                    AldanoApp.dataManager.track(new ImpressionEvent(item.getPhone(), item.getMemo()), EventType.IMPRESSION);
                }
            } else {
                holder.topText.setText("");
                holder.middleText.setText("");
                holder.bottomText.setText("");
            }

            // Both branches set the background and pin image, so recycled rows are reset.
            // Pickup-only items get tab colour 4 and a red pin; others get a transparent
            // background and a blue pin.
            if(item != null && item.isPickupOnly()) {
                holder.rootLayout.setBackgroundColor(AldanoApp.getTabColor(4));
                holder.pinImage.setImageResource(DrawableRes.pin_red);
                holder.middleText.setTextColor(getHighlightColor());
            } else {
                holder.rootLayout.setBackgroundColor(ColorParser.parseColor("#00000000"));
                holder.pinImage.setImageResource(DrawableRes.pin_blue);
            }
        } catch(Exception e) {
        }
        return view;
    }
}
