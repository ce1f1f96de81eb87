/*
 * Renders keyed items as square product cells in a grid, configured by the GRID_COLUMN_COUNT and
 * NO_TITLE extras. getView inflates the product layout only for a null convertView, sizes the
 * image to one column's share of AldanoApp.gridWidth and tags the view with a
 * GridProductViewHolder. Every bind then requests the default image, shows or hides the loading
 * view by whether the item exists, binds text, requests the resized item image with a
 * GridProductImageListener and colours the background.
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

import com.almetra.config.ComponentConfig;
import com.almetra.listview.ListviewObject;
import com.almetra.storage.AldanoApp;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import java.util.Dictionary;
import java.util.List;

public class GridProductAdapter extends ObjectListAdapter {

	private int columnCount = 3;
	/**
	 * Read from NO_TITLE. When it is true, the top text is hidden and bindView is never called.
	 */
	private boolean noTitle = false;

	public GridProductAdapter(Context context, List<String> items,
			Dictionary<String, ListviewObject> dataMap, Intent extras, ComponentConfig host) {
		super(context, extras, items, dataMap, host);

		try {
			if (extras.getExtras() != null) {
				if (extras.hasExtra("GRID_COLUMN_COUNT")) {
					columnCount = extras.getIntExtra("GRID_COLUMN_COUNT", 3);
				}
				if (extras.hasExtra("NO_TITLE")) {
					noTitle = extras.getBooleanExtra("NO_TITLE", false);
				}
			}
		} catch (Exception e) {
			Log.e("GridViewDefaultAdapter",
					"error default resource : " + e.getMessage());
		}
	}
	
	@Override
	protected void bindView(ListviewObject item, ViewHolder view) {
		GridProductViewHolder holder = (GridProductViewHolder) view;
		holder.topText.setText(item.getCity());
		holder.topText.setTextColor(0xFFFFFFFF);
	}

	@Override
	public int getCount() {
        // The count follows the key list, so an unmapped key still counts and renders as a loading
        // cell.
        return this.items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		Log.d("GridViewDefaultAdapter", "getView position : " + position);

		try {
			ListviewObject item = this.getObject(position);

			GridProductViewHolder holder;
			if (view == null) {
				view = LayoutInflater.from(this.context).inflate(
						LayoutIds.almetra_adapter_gridview_style_product,
						null, false);

				holder = new GridProductViewHolder();
				holder.loadingView = view
						.findViewById(ViewIds.item_loadingview);
				
				holder.topText = (TextView) view
						.findViewById(ViewIds.item_listview_top_text);				
				holder.image = (ImageView) view
						.findViewById(ViewIds.item_listview_image);
				
				if (AldanoApp.deviceModel.equalsIgnoreCase("l0j5OkBpd4zbWJ3oLyUKnlAvonUw7mxi")) {
					holder.topText.setVisibility(View.GONE);
				}

				// Each cell is a square of gridWidth / columnCount pixels, using integer division:
				// 720 over 3 gives 240, and 1000 over 3 gives 333.
				int gridWidth = AldanoApp.gridWidth / this.columnCount;
				RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.image
						.getLayoutParams();
				param.width = gridWidth;
				param.height = gridWidth;

				// This is stored on the adapter, so the latest inflation sets the size used by all
				// later resize requests.
				this.imageSize = String.valueOf(AldanoApp.gridWidth
						/ this.columnCount);
				view.setTag(holder);
			} else {
				holder = (GridProductViewHolder) view.getTag();
			}
			try {
				if (this.defaultImageUrl.trim().length() > 0) {
					this.imageLoader.a(this.defaultImageUrl,
							holder.image, this.displayOptions);
				}

				// The loading view stays visible until an item appears at this position. The early
				// return also skips binding and the background.
				if (item == null) {
					if (holder.loadingView != null) {
						holder.loadingView.setVisibility(View.VISIBLE);
					}
					return view;
				}
				
				if (holder.loadingView != null) {
					holder.loadingView.setVisibility(View.GONE);
				}
				
				if (this.noTitle) {
					holder.topText.setVisibility(View.GONE);					
				} else {
					this.bindView(item, holder);
				}
				// Requested after the default image on each bind, with the size string from
				// imageSize.
				if (item.getTitle().trim().length() > 0) {
					String url = Utilities.ImagePathResizer
							.resizeImagePath(item.getTitle(),
									String.valueOf(this.imageSize));
					this.imageLoader.a(url, holder.image,
						    this.displayOptions, new GridProductImageListener(this, holder, item));
				}

				// Tab colour 6 marks open items that are not pickup-only. All others get 0, so
				// recycled cells lose the old colour.
				if (item.isOpen()){
					try{
						if (!item.isPickupOnly())
							view.setBackgroundColor(AldanoApp.getTabColor(6));
						else 
							view.setBackgroundColor(0);
					} catch (Exception ignored){
						if (ignored != null){
							Log.e("GridViewDefaultAdapter", String.valueOf(ignored.getMessage()));
						}					
					}
				} else {
					view.setBackgroundColor(0);
				}

			} catch (Exception ex) {
				Log.e("GridViewDefaultAdapter", String.valueOf(ex.getMessage()));
			}
		} catch (Exception e) {			
			Log.e("GridViewDefaultAdapter", String.valueOf(e.getMessage()));
		}
		return view;
	}
	

}
