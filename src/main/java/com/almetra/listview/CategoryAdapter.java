/*
 * Feeds the category popup's list. The row count comes straight from the activity's categories
 * list, and each row shows a category name with a check icon and text color chosen by its selected
 * flag. Rows are inflated once and then reused through a CategoryViewHolder stored in the view's
 * tag, so findViewById runs only for new rows. getItem and getItemId return fixed values, so
 * getView reads the activity's list directly by position.
 */
package com.almetra.listview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import Utilities.ColorParser;

public class CategoryAdapter extends BaseAdapter {
    final CategoryPopupActivity activity;
    /**
     * Colors are kept as hex strings and parsed again on every bind, one for selected rows and one
     * for unselected rows.
     */
    String activeColor = "#FFFFFF", inactiveColor = "#555555";

    LayoutInflater inflater;

    public CategoryAdapter(CategoryPopupActivity pg) {
        super();
        activity = pg;
        inflater = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    @Override
    public int getCount() {
        return activity.categories.size();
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
        CategoryViewHolder holder;

        // A null convertView means a new row: it is inflated and its holder is attached. Otherwise
        // the holder saved in the tag is reused.
        if (convertView == null) {
            v = inflater.inflate(LayoutIds.category_adaptor_popup, null);

            holder = new CategoryViewHolder();
            holder.nameView = (TextView) v.findViewById(ViewIds.cate_tv);

            v.setTag(holder);
        } else {
            holder = (CategoryViewHolder) v.getTag();
        }

        holder.nameView.setText(activity.categories.get(position).getName());

        // The selected flag is a string, so only the exact text "true" counts as selected. Any
        // other value, such as "True" or "false", takes the inactive icon and color.
        if (activity.categories.get(position).getSelected().equals("true")) {
            Drawable img = activity.getResources().getDrawable(DrawableRes.check_active);
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);

            holder.nameView.setTextColor(ColorParser.parseRgbaColor(activeColor));

        } else {
            Drawable img = activity.getResources().getDrawable(DrawableRes.check_inactive);
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);

            holder.nameView.setTextColor(ColorParser.parseRgbaColor(inactiveColor));
        }

        return v;
    }

}
