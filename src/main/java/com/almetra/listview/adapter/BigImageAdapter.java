/*
 * Renders each list row as a large image with one line of text over it, reading row data through
 * the inherited getObject. getView inflates the layout only when no recycled view is given: it
 * sizes the image to 40% of the content height and stores the looked-up views in a
 * BigImageViewHolder kept as the view's tag, which later calls reuse. Each call passes
 * defaultImageUrl, then the resized title path, to imageLoader.a, handing a BigImageLoadListener
 * bound to the same holder and item along with the second. bindView fills the text line, and the
 * item's open and pickup-only flags pick the row background.
 */
package com.almetra.listview.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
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
import com.almetra.storage.AldanoApp;

import java.util.Dictionary;
import java.util.List;

public class BigImageAdapter extends ObjectListAdapter {

    public BigImageAdapter(final Context context, final List<String> items,
            final Dictionary<String, ListviewObject> dataMap, Intent intent, ComponentConfig host) {
        super(context, intent, items, dataMap, host);
    }

    @Override
    public int getCount() {
        // The row count follows the items list, not dataMap; a position whose getObject result is
        // null still gets a row, shown with its loading view.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Every row reports a null item and an id of 0, so position is the only key into the data.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.d("convertView", "getView position : " + position);
        View v = convertView;
        BigImageViewHolder holder = null;
        ListviewObject item;

        try {
            // The item is read before inflating; if getObject throws, the outer catch logs it and
            // v is returned as it stood.
            item = getObject(position);

            if (v == null) {
                LayoutInflater vi = LayoutInflater.from(context);
                v = vi.inflate(LayoutIds.almetra_adapter_listview_style_big_image,
                        null, false);

                holder = new BigImageViewHolder();

                holder.loadingView = v.findViewById(ViewIds.item_loadingview);
                holder.topText = (TextView) v.findViewById(ViewIds.item_listview_top_text);
                holder.image = (ImageView) v.findViewById(ViewIds.item_listview_image);

                int contentHeight = AldanoApp.getContentHeight(context);
                // For example, a content height of 1000 px gives an image 400 px tall.
                int lvHeight = (int) (contentHeight * 0.4);
                RelativeLayout.LayoutParams params =
                        (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
                params.height = lvHeight;
                holder.image.setLayoutParams(params);

                // imageSize is written only when a new row is inflated and is shared by all rows,
                // so later resized URLs use the last value written.
                imageSize = String.valueOf(AldanoApp.gridWidth);

                v.setTag(holder);
            } else {
                holder = (BigImageViewHolder) v.getTag();
            }

            // This runs on every bind, including recycled rows, before the item's own image is
            // requested below.
            if (defaultImageUrl.trim().length() > 0) {
                imageLoader.a(defaultImageUrl, holder.image,
                        displayOptions);
            }

            // Only for one fixed device model string, the top text gets a copy of its current
            // params plus ALIGN_PARENT_LEFT; other devices keep the params from the layout.
            if (AldanoApp.deviceModel
                    .equalsIgnoreCase("NLUFTrRKlYM05vW9q1Fr2Sm3osowwqfD")) {
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams(holder.topText.getLayoutParams());
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                holder.topText.setLayoutParams(params);
            }

            // With no item yet, the loading view is shown and the method returns before binding,
            // so a recycled view keeps its earlier text and background.
            if (item == null) {
                if (holder.loadingView != null) {
                    holder.loadingView.setVisibility(View.VISIBLE);
                }
                return v;
            }

            if (holder.loadingView != null) {
                holder.loadingView.setVisibility(View.GONE);
            }

            bindView(item, holder);

            // The title is the image path, resized to imageSize.
            if (item.getTitle().trim().length() > 0) {
                String url = Utilities.ImagePathResizer.resizeImagePath(item.getTitle(),
                        String.valueOf(imageSize));
                Log.d("AdapterList", url);
                // The listener gets this adapter, the holder and the item, so its body can reach
                // them once imageLoader.a invokes it.
                this.imageLoader.a(url, holder.image,
                        displayOptions, new BigImageLoadListener(this, holder, item));
            }

            // Open and not pickup-only gives tab colour 6; every other case is transparent. The
            // background is set on each bind because a recycled view may carry another row's
            // colour. Failures here are only logged, and the row is still returned.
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
        BigImageViewHolder vh = (BigImageViewHolder) base;

        // bindView fills only the top line: the item's city, left-aligned and white.
        vh.topText.setGravity(Gravity.LEFT);
        vh.topText.setText(item.getCity());
        vh.topText.setTextColor(Color.WHITE);
    }
}
