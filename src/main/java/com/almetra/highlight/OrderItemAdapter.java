/*
 * Builds list rows that show a city name over a resized image. getView reuses or inflates a row
 * and sizes the thumbnail from the shared grid height. While the row's object is still null it
 * shows a loading view. Otherwise it binds the city, requests the image with an ImageLoadListener
 * and sets the background from the item's open and pickup flags. The row count comes from items,
 * while getItem and getItemId return null and 0.
 */
package com.almetra.highlight;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

import com.almetra.config.ComponentConfig;
import com.almetra.listview.ListviewObject;
import com.almetra.listview.adapter.ObjectListAdapter;
import com.almetra.listview.adapter.ViewHolder;
import com.almetra.storage.AldanoApp;

import java.util.Dictionary;
import java.util.List;

public class OrderItemAdapter extends ObjectListAdapter {
    /**
     * Shows the city in white; the item's title is not shown as text, since getView passes it to
     * the image loader.
     */
    @Override
    protected void bindView(ListviewObject object, ViewHolder holder) {
        ItemViewHolder origHolder = (ItemViewHolder) holder;
        origHolder.titleText.setText(object.getCity());
        origHolder.titleText.setTextColor(Color.WHITE);
    }

    public OrderItemAdapter(Context context, List<String> in, Dictionary<String, ListviewObject> data, Intent i, ComponentConfig config){
        super(context,i,in,data, config);
    }
    /**
     * Counts entries in the inherited items list, so a row whose object is not yet available still
     * gets a slot and shows the loading view.
     */
    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Returns null for every position; rows get their data through getObject instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View converterView, ViewGroup parent) {
        Log.d("convertView","getView position : " + position);

        View convertView = converterView;
        ItemViewHolder holder = null;
        try {
            ListviewObject vo = getObject(position);
            // A fresh row is inflated and its views are looked up once; the holder is stored as
            // the tag, so a recycled row only needs getTag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(LayoutIds.almetra_adapter_listview_style_big_image,null,false);
                holder = new ItemViewHolder();
                holder.loadingView = convertView.findViewById(ViewIds.item_loadingview);

                holder.titleText = (TextView)convertView.findViewById(ViewIds.item_listview_top_text);
                holder.thumbnail = (ImageView)convertView.findViewById(ViewIds.item_listview_image);
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder)convertView.getTag();
            }
            // Puts the default image into the thumbnail first, and the later request for the
            // item's own image replaces it; a blank or whitespace-only default URL is skipped.
            if(defaultImageUrl.trim().length() > 0)
                imageLoader.a(defaultImageUrl, holder.thumbnail, displayOptions);

            int sizeHeight = 0;

            // The first row gets a taller image than the rest
            if (position == 0) {
                // Example: with AldanoApp.gridHeight 1000, row 0 gets a 500 px thumbnail and every
                // other row 300 px; the cast truncates, so a height of 999 gives 499 and 299.
                sizeHeight = (int) ((double) AldanoApp.gridHeight * 0.5);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.thumbnail.getLayoutParams();
                params.height = sizeHeight;
                holder.thumbnail.setLayoutParams(params);
                // Both branches request images at the grid width, so only the height differs
                // between rows.
                imageSize = String.valueOf(AldanoApp.gridWidth);
            } else {
                sizeHeight = (int) ((double) AldanoApp.gridHeight * 0.3);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.thumbnail.getLayoutParams();
                params.height = sizeHeight;
                holder.thumbnail.setLayoutParams(params);
                imageSize = String.valueOf(AldanoApp.gridWidth);
            }
            // No object yet: the loading view is shown and the row returns early, with no binding,
            // image request or background change, so a recycled row keeps its old text and
            // background.
            if(vo == null) {
                if(holder.loadingView != null)
                    holder.loadingView.setVisibility(View.VISIBLE);
                return convertView;
            } else {
                if(holder.loadingView != null)
                    holder.loadingView.setVisibility(View.GONE);
                bindView(vo, holder);
            }
            // The image is only requested when the title is non-blank. The title is its URL,
            // resized to imageSize.
            if(vo.getTitle().trim().length() > 0){
                String size = imageSize;

                // ImagePathResizer builds the URL for the width in imageSize; the listener hides
                // the loading view once that image completes.
                String moddedUrl = ImagePathResizer.resizeImagePath(vo.getTitle(), String.valueOf(size));
                Log.d("AdapterList",moddedUrl);
                imageLoader.a(moddedUrl, holder.thumbnail, displayOptions, new ImageLoadListener(this, holder, vo));
            }

            // Open items get tab color 6 unless they are pickup-only. Pickup-only and closed items
            // get 0, which is fully transparent, so recycled rows do not carry over a previous
            // color.
            if(vo.isOpen() == true) {
                try{
                    if(vo.isPickupOnly() == false)
                        convertView.setBackgroundColor(AldanoApp.getTabColor(6));
                    else
                        convertView.setBackgroundColor(0);
                } catch (Exception b){
                    // Only the message is logged, so if fetching the tab color fails, the row
                    // keeps its previous background.
                    if(b != null)
                        Log.d("Error list adapter",String.valueOf(b.getMessage()));
                }

            } else {
                convertView.setBackgroundColor(0);
            }

        } catch(Exception e){
            // Any failure while building the row is logged, and the view is still returned,
            // possibly only partly bound.
            Log.d("Error list adapter",String.valueOf(e.getMessage()), e);
        }
        return convertView;
    }
}
