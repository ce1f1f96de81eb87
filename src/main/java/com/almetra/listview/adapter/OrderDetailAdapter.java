/*
 * Shows an order's lines for reading only: image, name, variants, a struck-through retail price,
 * the current price and the amount. Like CartAdapter, it reads its own ArrayList of CartItemModel,
 * which setItems replaces. Text colours and the strike-through flag are set once when a row is
 * inflated, so recycled rows keep them and each bind only changes text and the loading view. The
 * thumbnail path is passed to imageLoader.a as is, together with an ImageLoadListener holding this
 * adapter and the holder.
 */
package com.almetra.listview.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.almetra.config.ComponentConfig;
import com.almetra.m_commerce.CartItemModel;
import com.almetra.m_commerce.Variant;
import com.almetra.storage.AldanoApp;

import java.util.ArrayList;

public class OrderDetailAdapter extends BaseImageAdapter {

    protected String imageSize;
    ArrayList<CartItemModel> items;

    public OrderDetailAdapter(Context context, ArrayList<CartItemModel> items, Intent intent,
            ComponentConfig host) {
        super(context, intent, host);
        // For example, a gridWidth of 1080 gives "270".
        this.imageSize = String.valueOf(AldanoApp.gridWidth / 4);
        this.items = new ArrayList<CartItemModel>();
        this.items = items;
    }

    public void setItems(ArrayList<CartItemModel> data) {
        this.items = data;
    }

    @Override
    public int getCount() {
        return this.items.size();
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
        ViewHolder2 holder = null;
        CartItemModel item;

        // Built fresh on each call, so one row's variants never carry into another.
        String variants = "";

        try {
            item = this.items.get(position);

            if (v == null) {
                LayoutInflater vi = LayoutInflater.from(this.context);
                v = vi.inflate(
                        LayoutIds.almetra_adapter_listview_style_order_detail, null, false);
                holder = new ViewHolder2();
                holder.image = (ImageView) v.findViewById(ViewIds.item_listview_image);
                holder.topText = (TextView) v.findViewById(ViewIds.item_text_name);
                holder.middleText = (TextView) v.findViewById(ViewIds.item_text_variant);
                holder.bottomText = (TextView) v.findViewById(ViewIds.item_text_old_price);
                holder.statusText = (TextView) v.findViewById(ViewIds.item_text_new_price);
                holder.extraText = (TextView) v.findViewById(ViewIds.item_text_amount);
                holder.loadingView = v.findViewById(ViewIds.item_loadingview);

                holder.topText.setTextColor(AldanoApp.getTabColor(1));
                holder.middleText.setTextColor(AldanoApp.getTabColor(1));

                // OR-ing keeps the view's existing paint flags while adding strike-through.
                holder.bottomText.setPaintFlags(
                        holder.bottomText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                holder.statusText.setTextColor(AldanoApp.getTabColor(7));

                v.setTag(holder);
            } else {
                holder = (ViewHolder2) v.getTag();
            }

            if (defaultImageUrl.trim().length() > 0) {
                imageLoader.a(defaultImageUrl, holder.image,
                        displayOptions);
            }

            // loadingView is used without a null check, so the layout must contain
            // item_loadingview; otherwise the exception is caught and logged below.
            if (item != null) {
                holder.loadingView.setVisibility(View.GONE);
                holder.topText.setText(item.getName());

                // Each variant adds "group : name", with ", " only before the second and later
                // ones; for example, "Size : M, Colour : Red".
                for (int i = 0; i < item.getVariantCount(); i++) {
                    if (variants.length() > 0) {
                        variants += ", ";
                    }
                    final Variant var = item.getVariant(i);
                    variants = variants + var.getGroupName();
                    variants = variants + " : ";
                    variants = variants + var.getName();
                }
                holder.middleText.setText(variants);
                // Both prices get the short currency after a space, for example "120 USD" struck
                // through above "99 USD".
                holder.bottomText
                        .setText(item.getPriceRetail() + " " + item.getCurrencyShort());
                holder.statusText.setText(item.getPrice() + " " + item.getCurrencyShort());
                // A count of 3 shows as "Amount : 3".
                holder.extraText.setText("Amount : " + item.getCount());

                if (item.getImageThumb().trim().length() > 0) {
                    this.imageLoader.a(item.getImageThumb(), holder.image,
                            displayOptions, new ImageLoadListener(OrderDetailAdapter.this, holder));
                }
            } else {
                holder.loadingView.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            // The position is logged with the exception, and the view is still returned as it
            // stood.
            Log.e("Error list adapter", "Could not bind order line " + position, ex);
        }

        return v;
    }
}
