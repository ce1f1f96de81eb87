/*
 * Binds the gallery grid: position n shows the ListviewObject stored under photoIds[n], loading
 * its title as the cell image and its region as middle text, or a loading panel when no entry
 * exists yet. It reports an impression the first time each id is bound, and on later binds only
 * while impressionEnabled is set. Cells are square, sized from the screen width and the column
 * count. updateData swaps in the activity's new list and dictionary.
 */
package com.almetra.gallery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.almetra.adapter.ThemedBaseAdapter;
import com.almetra.config.ComponentConfig;
import com.almetra.listview.ListviewObject;
import com.almetra.storage.AldanoApp;
import app.itemloader.EventType;
import app.itemloader.ImpressionEvent;

import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;

public class GalleryAdapter extends ThemedBaseAdapter
{
	private Context context2;
	
	/**
	 * Holds GalleryActivity's itemIds list itself; it fixes the cell order and count.
	 */
	private List<String> photoIds = null;
	
	private int itemLayout = LayoutIds.almetra_item_listview_style_default;
	/**
	 * Ids already reported once. Never cleared, so it lasts as long as the adapter.
	 */
	private Dictionary<String,Integer> shownImpressions = new Hashtable<String,Integer>();
	private Dictionary<String,ListviewObject> listItems;
	
	private ComponentConfig session = null;
	
	private int columns = 3;
	
	public GalleryAdapter(Context context, List<String> photoIds, Dictionary<String,ListviewObject> listItems, 
			int styleId, Intent intent, ComponentConfig config, int columnCount)
	{
		super(context, intent);
		this.context2 = context;
		this.itemLayout = styleId;
		this.listItems = listItems;
		this.photoIds = photoIds;
		this.session = config;
		this.columns = columnCount;
		
		// Options shared by every image load here and by ImageLoadListener.
		imageOptions = new f_2()
		.a(new SimpleBitmapDisplayer())
		.a(true)
		.c(DrawableRes.transparent_bg)
		.b(DrawableRes.transparent_bg)
		.b(true)
		.b(DrawableRes.transparent_bg)
		.a(Bitmap.Config.RGB_565).c();
	}
	
	/**
	 * Only swaps references; the grid redraws after notifyDataSetChanged, which
	 * AdapterUpdateRunnable calls next.
	 */
	public void updateData(List<String> photoIds, Dictionary<String,ListviewObject> listItems){
		this.photoIds = photoIds;
		this.listItems = listItems;
	}

	@Override
	public int getCount() {
		// The count follows the id list, so an id without an entry in listItems still gets a cell,
		// shown with its loading panel.
		return photoIds.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	g_2 imageLoader8 = g_2.a();
    d_2 imageOptions;
    
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View vi = convertView;
		ViewHolder holder;
		
		try {
			String itemId = photoIds.get(position); 
			ListviewObject item = listItems.get(itemId);
			
			// Items marked open, and missing items, are never tracked.
			if(item != null && !item.isOpen()){
				if(shownImpressions.get(itemId) == null){
					shownImpressions.put(itemId, 1);
					AldanoApp.dataManager.track(new ImpressionEvent(itemId, session.applayoutId), EventType.IMPRESSION);
				}else if(impressionEnabled){
					AldanoApp.dataManager.track(new ImpressionEvent(itemId, session.applayoutId), EventType.IMPRESSION);
				}
			}
			
			if (convertView == null) {
				vi = getInflater().inflate(this.itemLayout, null);
	            holder = new ViewHolder();
	            
	            holder.loadingPanel = vi.findViewById(ViewIds.item_loading_panel);
	            holder.contentPanel = vi.findViewById(ViewIds.item_content_panel);
	            holder.loadingView = vi.findViewById(ViewIds.item_loadingview);
	            holder.image = (ImageView) vi.findViewById(ViewIds.item_listview_image);
	            holder.topText = (TextView) vi.findViewById(ViewIds.item_listview_top_text);
	            holder.middleText = (TextView)vi.findViewById(ViewIds.item_listview_middle_text);
	            holder.bottomText = (TextView) vi.findViewById(ViewIds.item_listview_bottom_text);
	            holder.highlightSection = (RelativeLayout) vi.findViewById(ViewIds.item_listview_hightlight_section);
	            
	            vi.setTag(holder);
	        } else{
	            holder = (ViewHolder) convertView.getTag();
	        }
			
			// Requested on every bind, for filled and empty cells alike, before the item's own
			// image.
			if(getDefaultImage() != null){
	        	String defaultImageUrl = AldanoApp.getResourceUrl(getDefaultImage());
    			imageLoader8.a(defaultImageUrl, holder.image, imageOptions);
	        }
			
			holder.highlightSection.setVisibility(View.VISIBLE);
			// A missing item or an empty region hides the whole highlight section.
			if(item != null && !item.getRegion().equals("")){
				holder.middleText.setText(item.getRegion());
			}else{
				holder.highlightSection.setVisibility(View.GONE);
			}
			
			if(item != null){
				if (holder.contentPanel != null)
					holder.contentPanel.setVisibility(View.VISIBLE);
	            if (holder.loadingPanel != null)
	                holder.loadingPanel.setVisibility(View.GONE);
	            
	            // The title holds the thumb URL set by loadAlbumItems; a blank title starts no
	            // item load.
	            if(holder.image != null && item.getTitle().trim().length() > 0){
	            	imageLoader8.a(item.getTitle(), holder.image, imageOptions, new ImageLoadListener(this, holder));
	    		}
			}else{
				if (holder.contentPanel != null)
					holder.contentPanel.setVisibility(View.GONE);
	            if (holder.loadingPanel != null)
	                holder.loadingPanel.setVisibility(View.VISIBLE);
	            if (holder.loadingView != null)
	            	holder.loadingView.setVisibility(View.VISIBLE);
	            if(getDefaultImage() != null){
		        	String defaultImageUrl = AldanoApp.getResourceUrl(getDefaultImage());
	    			imageLoader8.a(defaultImageUrl, holder.image, imageOptions);
		        }
			}
		}catch(Exception e) {
			// A failed bind is logged, and the cell is still sized and returned.
			Log.e("GalleryAdapter", "Failed to bind cell " + position, e);
		}
		
		// square cells sized to the screen width split into the column count
		Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		// For example, width 1080 with 3 columns gives (1080 - 20) / 3 = 353 pixels per side, with
		// integer division dropping the remainder.
		vi.setLayoutParams(new AbsListView.LayoutParams((display.getWidth()-20)/this.columns, (display.getWidth()-20)/this.columns));
		
        return vi;
	}
}
