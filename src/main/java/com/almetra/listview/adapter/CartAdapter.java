/*
 * Shows cart lines as a thumbnail, name, joined variant list, count and price with currency.
 * Unlike the adapters that read through getObject, it reads its own ArrayList of CartItemModel,
 * which setItems replaces. getView inflates once per recycled view, makes the image a square a
 * quarter of gridWidth wide and records that size in imageSize for resizing thumbnail paths. A
 * CartLoadListener holding the row's holder and item goes with each thumbnail request.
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
import com.almetra.config.ComponentConfig;
import com.almetra.m_commerce.CartItemModel;
import com.almetra.m_commerce.Variant;
import com.almetra.storage.AldanoApp;

import java.util.ArrayList;

public class CartAdapter extends BaseImageAdapter {
    /**
     * The constructor replaces this empty list with its argument, so getCount needs that argument
     * to be non-null.
     */
    private ArrayList<CartItemModel> items = new ArrayList<CartItemModel>();
    /**
     * Stays empty until the first row is inflated, which sets it to the square image size.
     */
    private String imageSize = "";

    public CartAdapter(Context context, ArrayList<CartItemModel> datas, Intent intent,
            ComponentConfig host) {
        super(context, intent, host);
        items = datas;
    }

    public void setItems(ArrayList<CartItemModel> datas) {
        items = datas;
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
        CartViewHolder holder = null;
        CartItemModel item;

        try {
            // An out-of-range position makes get throw; the catch below logs it and v is returned
            // unchanged.
            item = items.get(position);

            if (v == null) {
                LayoutInflater vi = LayoutInflater.from(context);
                v = vi.inflate(LayoutIds.almetra_adapter_listview_style_my_cart, null, false);

                holder = new CartViewHolder();

                holder.loadingView = v.findViewById(ViewIds.item_loadingview);
                holder.topText = (TextView) v.findViewById(ViewIds.item_listview_top_text);
                holder.middleText = (TextView) v.findViewById(ViewIds.item_listview_middle_text);
                holder.bottomText = (TextView) v.findViewById(ViewIds.item_listview_bottom_text);
                holder.priceText = (TextView) v.findViewById(ViewIds.item_listview_price_text);
                holder.priceUnitText =
                        (TextView) v.findViewById(ViewIds.item_listview_price_unit_text);
                holder.image = (ImageView) v.findViewById(ViewIds.item_listview_image);

                // For example, a gridWidth of 1080 gives a 270 px square image, and imageSize
                // becomes "270".
                int imgSize = AldanoApp.gridWidth / 4;
                RelativeLayout.LayoutParams lp =
                        (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
                lp.width = imgSize;
                lp.height = imgSize;

                imageSize = String.valueOf(imgSize);

                v.setTag(holder);
            } else {
                holder = (CartViewHolder) v.getTag();
            }

            // This runs on every bind, before the item's thumbnail is requested below.
            if (defaultImageUrl.trim().length() > 0) {
                imageLoader.a(defaultImageUrl, holder.image,
                        displayOptions);
            }

            // A null item only shows the loading view; the text fields keep whatever the recycled
            // view last held.
            if (item == null) {
                if (holder.loadingView != null) {
                    holder.loadingView.setVisibility(View.VISIBLE);
                }
                return v;
            }

            holder.topText.setText(item.getName());
            holder.topText.setTextColor(AldanoApp.getTabColor(1));

            // Each variant adds "group : display", with ", " only before the second and later
            // ones; for example, size M and colour Red give "Size : M, Colour : Red", and no
            // variants give an empty line.
            String variants = "";
            for (int i = 0; i < item.getVariantCount(); i++) {
                Variant var = item.getVariant(i);
                if (variants.length() > 0) {
                    variants += ", ";
                }
                variants += var.getGroupName() + " : " + var.getDisplay();
            }

            holder.middleText.setText(variants);
            // The variant line is capped at two lines.
            Utilities.TextViewHelper.applyMultiLineEllipsis(holder.middleText, 2);

            holder.bottomText.setText(item.getCount());

            holder.priceText.setText(item.getPrice());
            // The price and its unit both use tab colour 7; the unit gets a leading space to keep
            // it apart from the price.
            holder.priceText.setTextColor(AldanoApp.getTabColor(7));

            holder.priceUnitText.setText(" " + item.getCurrencyShort());
            holder.priceUnitText.setTextColor(AldanoApp.getTabColor(7));

            if (holder.loadingView != null) {
                holder.loadingView.setVisibility(View.GONE);
            }

            // A blank thumbnail skips this request, so only the defaultImageUrl request above is
            // made for that row.
            if (item.getImageThumb().trim().length() > 0) {
                String url = Utilities.ImagePathResizer.resizeImagePath(item.getImageThumb(),
                        String.valueOf(imageSize));
                imageLoader.a(url, holder.image,
                        displayOptions, new CartLoadListener(this, holder, item));
            }

        } catch (Exception e) {
            Log.d("Error list adapter", e.getMessage());
        }

        return v;
    }
}
