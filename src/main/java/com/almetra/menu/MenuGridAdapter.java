/*
 * Fills one page of the menu grid, where each cell shows either a configured menu item or, once
 * the items run out, a built-in page named by a key in the fragment's pageKeys list. All data
 * comes from the owning MenuPageFragment (items, pageKeys, itemsPerPage, pageIndex), and a cell
 * position maps to the global index itemsPerPage * pageIndex + position. Cells are recycled
 * through a MenuItemViewHolder kept in the view's tag. Each bind gives the cell's frame a
 * MenuItemClickListener carrying its position.
 */
package com.almetra.menu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import com.almetra.adapter.ThemedBaseAdapter;
import com.almetra.config.ComponentProperties;
import com.almetra.storage.AldanoApp;

class MenuGridAdapter extends ThemedBaseAdapter{

	final MenuPageFragment fragment;
	
	public MenuGridAdapter(MenuPageFragment parentFragment, Context context, Intent intent) {
		super(context, intent);
		this.fragment = parentFragment;
	}

	@Override
	public int getCount() {
		
		int count = 0;
		// Counts the entries (items plus page keys) left from this page's first global index
		// onward. For example, 5 items and 1 key with columns 2 give itemsPerPage 4, so page 0 has
		// 6 - 0 = 6 and page 1 has 6 - 4 = 2.
		count = fragment.items.size() + fragment.pageKeys.size() - (fragment.itemsPerPage * fragment.pageIndex);
		// Capped at one page, so every page but the last shows itemsPerPage cells.
		return count >= fragment.itemsPerPage ? fragment.itemsPerPage : count;
		
	}

	@Override
	public Object getItem(int position) {
		// Nothing is exposed through the adapter's item lookup; getView reads the fragment's lists
		// directly by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("WrongViewCast")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View rowView = convertView;

		
		ComponentProperties obj = null;
		try{
			// Once the global index is past the end of items, get throws and the empty catch
			// leaves obj null. That null is what routes the cell to the page-key branch below.
			obj = fragment.items.get(fragment.itemsPerPage * fragment.pageIndex + position);
			Log.d("menuListObjs", obj.menuPage.menuTitleName + "");
		}catch(Exception e){
			
		}
		
		
		
		try {
			
			// Create a new ViewHolder. A ViewHolder holds references to the
			// widgets defined in the custom row layout.
			MenuItemViewHolder viewHolder = null;
			// A view is inflated only when there is none to recycle. The holder is stored as its
			// tag so a recycled view can reuse it at the else branch.
			if (rowView == null){

				// Set the inflater resource layout
				LayoutInflater inflater = this.getInflater();
				rowView = inflater.inflate(LayoutIds.almetra_menu_grid_viewpager_adapter, null);

				viewHolder = new MenuItemViewHolder();
				viewHolder.frame = (RelativeLayout) rowView.findViewById(ViewIds.frame_menu_grid_item);
				viewHolder.icon = (ImageView) rowView.findViewById(ViewIds.item_menu_icon);
				viewHolder.label = (TextView) rowView.findViewById(ViewIds.item_menu_text);
				viewHolder.bgIcon = (ImageView) rowView.findViewById(ViewIds.bg_menu_icon);
				rowView.setTag(viewHolder);
				
			}else{
				
				viewHolder = (MenuItemViewHolder) rowView.getTag();
			}
	
			// A new listener is set on every bind because a recycled view may now stand for a
			// different position.
			viewHolder.frame.setOnClickListener(new MenuItemClickListener(this, position));
			
			// Define drawable for individual items of the grid view 
			viewHolder.frame.setBackgroundColor(Color.parseColor(fragment.j().getString(StringIds.bg_menu)));
			
	
			//TITLE AND ICON SHOW
			viewHolder.bgIcon.setVisibility(RelativeLayout.VISIBLE);
		
			// When the device model matches this fixed identifier, the icon background becomes a
			// fixed solid color; otherwise the square drawable is used.
			if(AldanoApp.deviceModel.equalsIgnoreCase("l0j5OkBpd4zbWJ3oLyUKnlAvonUw7mxi")){
				viewHolder.bgIcon.setBackgroundColor(Color.parseColor("#62b549"));
			}
			else{
				viewHolder.bgIcon.setBackground(fragment.j().getDrawable(DrawableRes.menu_bg_square));
			}
			
			
			// Set the text - Menu title
			if(obj != null){
				// Resolves the item's icon id to a path, which is handed with the view and display
				// options to imageLoader.
				String path_menu_icon_bm = AldanoApp.getResourceUrl(obj.menuPage.normalIconImageId);
				Log.d("path_menu_icon_bm", "" + path_menu_icon_bm);
				imageLoader.a(path_menu_icon_bm, viewHolder.icon, displayOptions);
				Log.d("ImageMenu", viewHolder.frame.getHeight() + " * " +viewHolder.frame.getWidth());
	
				viewHolder.label.setText(obj.menuPage.menuTitleName);
			}else{
				// The page-key index is the global index minus the item count. For example,
				// itemsPerPage 4, page 1, position 1 and 5 items give 4 + 1 - 5 = 0, the first
				// key.
				int pageKeyPosition = fragment.itemsPerPage * fragment.pageIndex + position - fragment.items.size();
				if(fragment.pageKeys.get(pageKeyPosition).equals("is_detail_paypal_page")){
					
					// Decodes the icon with inTargetDensity set to the default density only to
					// read its pixel size. The icon view's layout params are then set to that
					// width and height before the drawable is applied.
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inTargetDensity = DisplayMetrics.DENSITY_DEFAULT;
					Bitmap bitmap = BitmapFactory.decodeResource(fragment.i().getResources(), DrawableRes.icon_deal, options);
					// Set original_size
					int original_width = bitmap.getWidth();
					int original_height = bitmap.getHeight();
					// Set layout_size
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
							original_width, original_height);
					viewHolder.icon.setLayoutParams(layoutParams);
					viewHolder.icon.setImageDrawable(fragment.i().getResources().getDrawable(DrawableRes.icon_deal));
					viewHolder.label.setText(fragment.i().getResources().getString(StringIds.deal_page_name));
	
				}else if(fragment.pageKeys.get(pageKeyPosition).equals("is_detail_nfc_page")){
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inTargetDensity = DisplayMetrics.DENSITY_DEFAULT;
					Bitmap bitmap = BitmapFactory.decodeResource(fragment.i().getResources(), DrawableRes.icon_nfc, options);
					// Set original_size
					int original_width = bitmap.getWidth();
					int original_height = bitmap.getHeight();
					// Set layout_size
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
							original_width, original_height);
					
					viewHolder.icon.setLayoutParams(layoutParams);
					viewHolder.icon.setImageDrawable(fragment.i().getResources().getDrawable(DrawableRes.icon_nfc));
					viewHolder.label.setText(fragment.i().getResources().getString(StringIds.nfc_page_name));
				}
			}
			
			// Applied to both item cells and page-key cells.
			viewHolder.label.setTextColor(this.getMenuTitleNormalColor());
		}catch (Exception e) {
			// Any failure while binding is only logged, and the row is still returned in whatever
			// state it reached.
			Log.d("MenuGridViewFragment", e.toString());
		}

		
		return rowView;
	}
}
