/*
 * Lists history strings, one text row per entry, using a HistoryViewHolder stored in each view's
 * tag to reuse recycled rows.
 */
package com.almetra.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import java.util.List;

public class MemberHistoryAdapter extends ThemedBaseAdapter {
    private List<String> items;

    public MemberHistoryAdapter(Context context, Intent themeIntent, List<String> strings) {
        super(context, themeIntent);
        items = strings;
    }

    @Override
    public int getCount() {
        // The row count follows the strings list passed to the constructor, which is held by
        // reference.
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        HistoryViewHolder holder = null;
        // Only a newly inflated row has its text view looked up and coloured; a recycled row takes
        // both from its tag.
        if(view == null) {
            view = getInflater().inflate(LayoutIds.almetra_member_history_adapter, null);
            holder = new HistoryViewHolder();
            holder.text = (TextView) view.findViewById(ViewIds.item_listview_middle_text);
            holder.text.setTextColor(getHighlightColor());
            view.setTag(holder);
        } else {
            holder = (HistoryViewHolder) view.getTag();
        }
        if(items != null) {
            holder.text.setText(items.get(position));
        }
        return view;
    }
}
