/*
 * Renders a general row: a thumbnail plus up to three text lines, with host.componentId choosing
 * which ListviewObject fields fill them. getView inflates once per recycled view, makes the image
 * a square a quarter of gridWidth wide and records that size in imageSize. Depending on whether
 * getObject returned an item, it toggles the content panel and loading view. For a loaded item it
 * binds the text, requests the resized title path with a DefaultLoadListener and sets the
 * background from the open and pickup-only flags. bindView then hides any line left empty.
 */
package com.almetra.listview.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.almetra.config.ComponentConfig;
import com.almetra.listview.ListviewObject;
import com.almetra.storage.AldanoApp;

import java.util.Dictionary;
import java.util.List;

public class DefaultAdapter extends ObjectListAdapter {

    public DefaultAdapter(Context context, List<String> items,
            Dictionary<String, ListviewObject> datas, Intent intent, ComponentConfig host) {
        super(context, intent, items, datas, host);
    }

    @Override
    public int getCount() {
        return items.size();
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
        View v = convertView;
        DefaultViewHolder holder = null;
        ListviewObject item;

        try {
            // If getObject throws, the outer catch logs it and v is returned as it stood.
            item = getObject(position);

            if (v == null) {
                LayoutInflater vi = LayoutInflater.from(context);
                v = vi.inflate(LayoutIds.almetra_adapter_listview_style_default, null, false);

                holder = new DefaultViewHolder();

                holder.loadingView = v.findViewById(ViewIds.item_loadingview);
                holder.contentPanel = v.findViewById(ViewIds.item_content_panel);
                holder.topText = (TextView) v.findViewById(ViewIds.item_listview_top_text);
                holder.middleText = (TextView) v.findViewById(ViewIds.item_listview_middle_text);
                holder.bottomText = (TextView) v.findViewById(ViewIds.item_listview_bottom_text);
                holder.image = (ImageView) v.findViewById(ViewIds.item_listview_image);

                // For example, a gridWidth of 1080 gives a 270 px square image.
                int imgSize = AldanoApp.gridWidth / 4;
                LinearLayout.LayoutParams lp =
                        (LinearLayout.LayoutParams) holder.image.getLayoutParams();
                lp.width = imgSize;
                lp.height = imgSize;

                // imageSize is a field shared by all rows, written only here on inflation.
                imageSize = String.valueOf(imgSize);

                v.setTag(holder);
            } else {
                holder = (DefaultViewHolder) v.getTag();
            }

            // This runs on every bind, before the title image is requested below.
            if (defaultImageUrl.trim().length() > 0) {
                imageLoader.a(defaultImageUrl, holder.image,
                        displayOptions);
            }

            // With no item, the content panel is hidden and the loading view shown, and the method
            // returns before any binding or background change.
            if (item == null) {
                if (holder.contentPanel != null) {
                    holder.contentPanel.setVisibility(View.GONE);
                }
                if (holder.loadingView != null) {
                    holder.loadingView.setVisibility(View.VISIBLE);
                }
                return v;
            }

            // bindView runs before the content panel is made visible, so the panel only appears
            // once its text has been set.
            bindView(item, holder);

            if (holder.contentPanel != null) {
                holder.contentPanel.setVisibility(View.VISIBLE);
            }

            if (holder.loadingView != null) {
                holder.loadingView.setVisibility(View.GONE);
            }

            // A blank title skips the request, so only the defaultImageUrl request above is made
            // for that row.
            if (item.getTitle().trim().length() > 0) {
                String url = Utilities.ImagePathResizer.resizeImagePath(item.getTitle(),
                        String.valueOf(imageSize));
                imageLoader.a(url, holder.image,
                        displayOptions, new DefaultLoadListener(this, holder, item));
            }

            // Open and not pickup-only gives tab colour 6; every other case is transparent. A
            // failure here is logged without losing the row.
            try {
                if (item.isOpen()) {
                    boolean pickupOnly = item.isPickupOnly();
                    if (!pickupOnly) {
                        v.setBackgroundColor(AldanoApp.getTabColor(6));
                    } else {
                        v.setBackgroundColor(Color.TRANSPARENT);
                    }
                } else {
                    v.setBackgroundColor(Color.TRANSPARENT);
                }
            } catch (Exception ex) {
                if (ex != null) {
                    Log.d("Error list adapter", String.valueOf(ex.getMessage()));
                }

            }

        } catch (Exception e) {
            Log.d("Error list adapter", String.valueOf(e.getMessage()));
        }

        return v;
    }

    @Override
    protected void bindView(ListviewObject item, ViewHolder base) {
        DefaultViewHolder vh = (DefaultViewHolder) base;

        // Wallet and nearby pages fill all three lines: city, ward and district, under the "name",
        // "brand_name" and "type_display" colour keys.
        if (host.componentId.equals("my_wallet_page") || host.componentId.equals("nearby_page")) {
            vh.topText.setText(item.getCity());
            setTextColorFor(vh.topText, "name");

            vh.middleText.setText(item.getWard());
            setTextColorFor(vh.middleText, "brand_name");

            vh.bottomText.setText(item.getDistrict());
            setTextColorFor(vh.bottomText, "type_display");
        } else if (host.componentId.equals("news_press_page") ||
                host.componentId.equals("information_page") || host.componentId.equals("brand_page")) {
            // News, information and brand pages fill only the middle line, with the city capped at
            // two lines.
            vh.middleText.setText(item.getCity());
            setTextColorFor(vh.middleText, "name");
            Utilities.TextViewHelper.applyMultiLineEllipsis(vh.middleText, 2);

        } else if (host.componentId.equals("store_page")) {
            // The store page shows the city over the landmark, with only the top line capped at
            // two lines.
            vh.topText.setText(item.getCity());
            setTextColorFor(vh.topText, "name");

            vh.middleText.setText(item.getLandmark());
            setTextColorFor(vh.middleText, "tel");

            Utilities.TextViewHelper.applyMultiLineEllipsis(vh.topText, 2);
        } else if (host.componentId.equals("notification_page")) {
            // The notification page shows branch over manager, with the middle line coloured under
            // the "noti_time" key.
            vh.topText.setText(item.getBranch());
            Utilities.TextViewHelper.applyMultiLineEllipsis(vh.topText, 2);

            vh.middleText.setText(item.getManager());
            setTextColorFor(vh.middleText, "noti_time");
        } else {
            // Any other componentId shows the city over the ward. Lines a branch does not set keep
            // the text they already hold, and the checks below use that text to decide visibility.
            vh.topText.setText(item.getCity());
            setTextColorFor(vh.topText, "name");
            Utilities.TextViewHelper.applyMultiLineEllipsis(vh.topText, 2);
            vh.middleText.setText(item.getWard());
            setTextColorFor(vh.middleText, "brand_name");
        }

        // These checks hide empty lines and show non-empty ones. Unlike BrandBranchAdapter, the
        // checks do not trim.
        if (vh.topText.getText().length() == 0) {
            vh.topText.setVisibility(View.GONE);
        } else {
            vh.topText.setVisibility(View.VISIBLE);
        }
        if (vh.middleText.getText().length() == 0) {
            vh.middleText.setVisibility(View.GONE);
        } else {
            vh.middleText.setVisibility(View.VISIBLE);
        }
        if (vh.bottomText.getText().length() == 0) {
            vh.bottomText.setVisibility(View.GONE);
        } else {
            vh.bottomText.setVisibility(View.VISIBLE);
        }
    }

}
