/*
 * Supplies one page's icon cells to its MenuGridFragment's grid, offsetting positions by three per
 * page into the fragment's items and setting each row's view id to its item id.
 */
package com.almetra.menu3;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public class MenuGridAdapter extends BaseAdapter {

	final MenuGridFragment owner;

	private LayoutInflater inflater;

	public MenuGridAdapter(MenuGridFragment owner) {
		super();
		this.owner = owner;
		inflater = (LayoutInflater) owner.i().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// at most three items on each page
		int totalItems = owner.count;
		// count is the total item count and startIndex the page, so with 7 items page 2 gets 7 - 6
		// = 1 cell.
		int remainingItems = totalItems - owner.startIndex * 3;
		if (remainingItems < 3) {
			return remainingItems;
		} else {
			return 3;
		}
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
		// Page 1, position 2 reads items[5].
		MenuItem2 item = owner.items.get(owner.startIndex * 3 + position);
		Log.d("MenuDialog", "" + item.getIconRes());
		View row = convertView;
		IconHolder holder;
		try {
			if (row == null) {
				row = inflater.inflate(LayoutIds.almetra_menu_button_grid_adapter, null);
				holder = new IconHolder();
				holder.icon = (ImageView) row.findViewById(ViewIds.item_menu_button_icon);
				row.setTag(holder);
			} else {
				holder = (IconHolder) row.getTag();
			}
			holder.icon.setImageResource(item.getIconRes());
		} catch (Exception e) {

		} finally {
			// Set in finally so the id is applied even if the icon failed; GridItemClickListener
			// reads it.
			row.setId(item.getId());
		}

		return row;
	}

}
