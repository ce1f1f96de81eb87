/*
 * Renders brand branch rows as two text lines with no image, reading data through the inherited
 * getObject. getView inflates the layout once per recycled view, sets the text area height from
 * gridHeight and keeps a BrandBranchViewHolder as the view's tag. bindView fills both lines,
 * colours them through setTextColorFor keys, limits their line counts and hides a line whose text
 * is blank. updateData swaps the items list and map that getCount and getObject read.
 */
package com.almetra.listview.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.almetra.config.ComponentConfig;
import com.almetra.listview.ListviewObject;
import com.almetra.storage.AldanoApp;

import java.util.Dictionary;
import java.util.List;

public class BrandBranchAdapter extends ObjectListAdapter {

    public BrandBranchAdapter(Context context, List<String> items,
            Dictionary<String, ListviewObject> datas, Intent intent, ComponentConfig host) {
        super(context, intent, items, datas, host);
    }

    @Override
    protected void bindView(ListviewObject object, ViewHolder base) {
        BrandBranchViewHolder holder = (BrandBranchViewHolder) base;
        // The city goes in the top line coloured under the "name" key; the landmark goes in the
        // middle line under the "tel" key.
        holder.topText.setText(object.getCity());
        setTextColorFor(holder.topText, "name");

        holder.middleText.setText(object.getLandmark());
        setTextColorFor(holder.middleText, "tel");

        // The top line is capped at two lines and the middle line at one.
        Utilities.TextViewHelper.applyMultiLineEllipsis(holder.topText, 2);
        Utilities.TextViewHelper.applyMultiLineEllipsis(holder.middleText, 1);

        // The text is trimmed, so whitespace-only text also hides the line; visibility is set both
        // ways because a recycled row may arrive with a line hidden.
        if (holder.topText.getText().toString().trim().length() == 0) {
            holder.topText.setVisibility(View.GONE);
        } else {
            holder.topText.setVisibility(View.VISIBLE);
        }

        if (holder.middleText.getText().toString().trim().length() == 0) {
            holder.middleText.setVisibility(View.GONE);
        } else {
            holder.middleText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateData(List<String> items, Dictionary<String, ListviewObject> datas) {
        // Both references are replaced together, so getCount and the next getView calls read the
        // new list and map.
        this.items = items;
        this.dataMap = datas;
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
        Log.d("convertView", "getView position : " + position);
        View v = convertView;
        BrandBranchViewHolder holder = null;
        ListviewObject item;

        try {
            item = getObject(position);

            if (v == null) {
                LayoutInflater vi = LayoutInflater.from(context);
                v = vi.inflate(LayoutIds.almetra_adapter_listview_style_brand_branch, null,
                        false);

                holder = new BrandBranchViewHolder();

                holder.loadingView = v.findViewById(ViewIds.item_loadingview);

                holder.adapterLayout = (RelativeLayout) v.findViewById(ViewIds.relative_adapter);
                holder.textLayout = (RelativeLayout) v.findViewById(ViewIds.relative_text);
                holder.topText = (TextView) v.findViewById(ViewIds.item_listview_top_text);
                holder.middleText = (TextView) v.findViewById(ViewIds.item_listview_middle_text);

                // The text area is 12% of gridHeight; for example, a gridHeight of 1600 gives 192
                // px.
                int lvTextHeight = (int) (AldanoApp.gridHeight * 0.12);
                ((RelativeLayout.LayoutParams) holder.textLayout.getLayoutParams()).height =
                        lvTextHeight;
                v.setTag(holder);
            } else {
                holder = (BrandBranchViewHolder) v.getTag();
            }

            // A null item shows the loading view and skips binding; a loaded item is bound first
            // and then the loading view is hidden.
            if (item == null) {
                if (holder.loadingView != null) {
                    holder.loadingView.setVisibility(View.VISIBLE);
                }
            } else {

                this.bindView(item, holder);

                if (holder.loadingView != null) {
                    holder.loadingView.setVisibility(View.GONE);
                }

                // With no image listener in this layout, the impression is sent from getView on
                // every bind of a loaded item while AldanoApp.isDebugMode is set.
                if (AldanoApp.isDebugMode) {
                    sendImpression(item.getPhone(), item.getMemo());
                }
            }
        } catch (Exception e) {
            Log.d("Error list adapter", String.valueOf(e.getMessage()));
        }

        return v;
    }

}
