/*
 * Binds list rows from two parallel structures: the ordered key list gives row order and count,
 * and the dictionary maps each key to its ListviewObject. getView reuses or inflates a row and
 * caches its child views in a ListviewViewHolder stored as the view's tag. It then either fills
 * three text lines, an icon and theme colors from the item, or shows a loading panel when the key
 * has no item yet. Each icon request carries a ListviewImageListener, which reads and writes this
 * adapter's impressionCounts and the inherited impressionEnabled flag.
 */
package com.almetra.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almetra.listview.ListviewObject;
import com.almetra.storage.AldanoApp;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;

public class ListviewAdapter extends ThemedBaseAdapter {
	
	/**
	 * Layout resource inflated for new rows; its value also picks the text colors for street "3".
	 */
	private int layoutId;
  /**
   * Row order and getCount both come from this list; a key that maps to no item shows its row in
   * the loading state.
   */
  private List<String> itemKeys;
  private Dictionary<String, ListviewObject> itemsByKey;
  
  /**
   * Shared with ListviewImageListener, which stores 1 under a key the first time a Bitmap arrives
   * for it, so the presence of a key marks it as already counted; it starts empty for each
   * adapter.
   */
  Dictionary<String, Integer> impressionCounts; 
  	
  protected ListviewAdapter(Context context, Intent intent, int layoutId, List<String> itemKeys, Dictionary<String, ListviewObject> itemsByKey) {
      super(context, intent);
      this.layoutId = layoutId;
      this.itemKeys = itemKeys;
      this.itemsByKey = itemsByKey;
      this.impressionCounts = new Hashtable<String, Integer>();
  }
  
  @Override
	public void release() {
		super.release();
	}
	
	@Override
	public int getCount() {
		// Counts keys, not dictionary entries, so keys without an item still take a row.
		return itemKeys.size();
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
			ListviewViewHolder holder;
			String key;
			ListviewObject item;
        
			// Any exception is logged, and the row is returned with whatever was bound before
			// the failure.
			try{
			  // An out-of-range position throws here and is handled by the catch below.
			  key = itemKeys.get(position);
        item = itemsByKey.get(key);
	
			if (convertView != null) {
    			// Recycled rows carry the holder set by setTag below, so the child lookups run
    			// once per inflated view.
    			holder = (ListviewViewHolder) convertView.getTag();
    	} else {
    			// No parent is passed, so layout attributes on the XML root are not applied.
    			convertView = getInflater().inflate(layoutId, null);
    			holder = new ListviewViewHolder();
		      // Any of these lookups can return null when the layout lacks that view, which is why
		      // the binding below checks each one.
		      holder.loadingPanel = convertView.findViewById(ViewIds.item_loading_panel);
			    holder.contentPanel = convertView.findViewById(ViewIds.item_content_panel);
			    
			    holder.loadingView = convertView.findViewById(ViewIds.item_loadingview);
			    holder.icon = (ImageView)convertView.findViewById(ViewIds.item_listview_image);
					holder.topText = (TextView)convertView.findViewById(ViewIds.item_listview_top_text);
					holder.middleText = (TextView)convertView.findViewById(ViewIds.item_listview_middle_text);
    			holder.bottomText = (TextView)convertView.findViewById(ViewIds.item_listview_bottom_text);
    			
    			convertView.setTag(holder);

    	}       
			
			// Every row first requests the default image for its icon; rows with a title issue a
			// second request for the same icon further down. getDefaultImage returns null when
			// none is configured.
			if(getDefaultImage() != null){
      	String imageName = AldanoApp.getResourceUrl(this.getDefaultImage());
        imageLoader.a(imageName, holder.icon, displayOptions);
      }
			
			// A key whose dictionary entry is null gets the loading panel instead of content.
			if(item != null) {
				
				if(holder.contentPanel!= null) {
					holder.contentPanel.setVisibility(View.VISIBLE);
				}
				
				if(holder.loadingPanel != null) {
					holder.loadingPanel.setVisibility(View.GONE);
				}
				
				if (holder.topText != null) {
					// Text is parsed as HTML; a line whose raw value is blank after trimming, such
					// as "  ", is hidden so it takes no space.
					holder.topText.setText(Html.fromHtml(item.getProvince()));
					
					 if(item.getProvince().trim().length() == 0) {
					    holder.topText.setVisibility(View.GONE);
					 } else {
					    holder.topText.setVisibility(View.VISIBLE);
					 }
			    }
	        
	        if (holder.middleText != null) {
	        	holder.middleText.setText(Html.fromHtml(item.getRegion()));
	        	
	        	if(item.getRegion().trim().length() == 0) {
	        	  holder.middleText.setVisibility(View.GONE);
	        	} else {
	        	  holder.middleText.setVisibility(View.VISIBLE);
	        	}
	        	
	        }
	        
	        if (holder.bottomText != null) {
	        	holder.bottomText.setText(Html.fromHtml(item.getPostalCode()));
	        	
	        	 if(item.getPostalCode().trim().length() == 0) {
					    holder.bottomText.setVisibility(View.GONE);
					 } else {
					    holder.bottomText.setVisibility(View.VISIBLE);
					 }
	        	
	        }
	        
	        // The title string is used as the image url; a blank title skips the sizing and the
	        // second request.
	        if (holder.icon != null && item.getTitle().trim().length() > 0) {
	        	String tmpUrl = item.getTitle();
	        	
	        	// The icon is a square one fifth of the grid width: with gridWidth 1000 it is 200
	        	// by 200, and "200" is the width passed to the resizer.
	        	int layoutWidth = (int)(AldanoApp.gridWidth * 0.2);
	        	int layoutHeight = (int)(AldanoApp.gridWidth * 0.2);
	        	
	        	// The cast needs the icon's parent to be a LinearLayout; otherwise the exception
	        	// skips the rest of the binding, including the colors.
	        	LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams)holder.icon.getLayoutParams();
	        	layoutParam.width = layoutWidth;
	        	layoutParam.height= layoutHeight;
	        	holder.icon.setLayoutParams(layoutParam);
	        	String resizedUrl = Utilities.ImagePathResizer.resizeImagePath(tmpUrl, String.valueOf(layoutWidth));
	        	
	            // The listener's callbacks hide this row's loading view, and its Bitmap callback
	            // tracks impressions for items that are not open.
	            imageLoader.a(resizedUrl, holder.icon, displayOptions, new ListviewImageListener(this, holder, item, key));
	        }
                     
	        // Colors are chosen by exact match on the street value, tested in this order; isOpen
	        // decides only when none of "1", "2", "3" or "101" matches. A null street throws, and
	        // the row keeps its previous colors.
	        if(item.getStreet().equals("1")){
            holder.topText.setTextColor(this.getHighlightColor2());
            holder.middleText.setTextColor(this.getHighlightColor());
            holder.bottomText.setTextColor(this.getNormalColor());
    	} else if(item.getStreet().equals("2")){
        holder.topText.setTextColor(this.getHighlightColor());
            holder.middleText.setTextColor(this.getNormalColor());
    	} else if(item.getStreet().equals("3")){
      	// For street "3" the stampcard layout gets its own scheme and leaves bottomText as it was.
      	if(layoutId == LayoutIds.almetra_item_listview_stampcard_style){
            holder.topText.setTextColor(this.getNormalColor());
            holder.middleText.setTextColor(this.getHighlightColor2());
       	} else {
       	    holder.topText.setTextColor(this.getHighlightColor2());
            holder.middleText.setTextColor(this.getHighlightColor());
            holder.bottomText.setTextColor(this.getNormalColor());
       	}
        } else if (item.getStreet().equals("101")){
            holder.topText.setTextColor(this.getHighlightColor2());
            holder.middleText.setTextColor(this.getHighlightColor());
            holder.bottomText.setTextColor(this.getNormalColor());
      	} else if(item.isOpen()){
            holder.topText.setTextColor(this.getHighlightColor());
            holder.middleText.setTextColor(this.getNormalColor());
        } else {
            holder.topText.setTextColor(this.getHighlightColor());
            holder.bottomText.setTextColor(this.getNormalColor());
      	}
			} else {
				// Loading state: content hidden, loading panel and loading view shown.
				if(holder.contentPanel!= null) {
					holder.contentPanel.setVisibility(View.GONE);
				}
				
				if(holder.loadingPanel != null) {
					holder.loadingPanel.setVisibility(View.VISIBLE);
				}
				
				if(holder.loadingView != null) {
					holder.loadingView.setVisibility(View.VISIBLE);
				}
				
				// Without a default image the loading view is hidden again, leaving only the
				// loading panel visible.
				if(this.getDefaultImage() != null) {
	        String imageName = AldanoApp.getResourceUrl(this.getDefaultImage());
	        imageLoader.a(imageName, holder.icon, displayOptions);
	      } else {
	      	holder.loadingView.setVisibility(View.GONE);
	      }
			}
      
		} catch(Exception ex) {
			// A failure after the view exists still returns it, partly bound; a failure before
			// inflation returns whatever convertView was passed in.
			Log.e("ListviewAdapter", "Failed to bind row " + position, ex);
			
		}
			
			return convertView;
	}
}
