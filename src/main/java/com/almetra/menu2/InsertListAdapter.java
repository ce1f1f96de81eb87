package com.almetra.menu2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import com.almetra.adapter.ThemedBaseAdapter;
import com.almetra.config.ComponentProperties;
import com.almetra.storage.AldanoApp;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.List;
import java.util.Stack;

/**
 * Adapter for insert rows; each row binds an icon and a title from a resolved page component
 * inside a frame of fixed height.
 */
public class InsertListAdapter extends ThemedBaseAdapter {
	
	List<ComponentProperties> menuItems = new Stack<ComponentProperties>();
	Typeface typeface;
	String header = "";
	List<String> extraItems = new Stack<String>();
	int imageHeight = 0;
	Context context4;
	String textColor;
	OnInsertItemClickListener listener;
	
	// define background
	String backgroundColor;
	
	/**
	 * imageHeight is in pixels and sets each row's frame height; background and textColor must
	 * parse as RGBA colours.
	 */
	public InsertListAdapter(Context ctx, List<String> items, String header, int imageHeight, String textColor, String background) {
		
		// call constructor
		super(ctx, null);					

		// save config
		this.header = header;
		this.imageHeight = imageHeight;
		this.context4 = ctx;
		this.backgroundColor = background;
		this.textColor = textColor;
		
		// define display options
		displayOptions = new com.b.a.b.f_2()
		.a(new SimpleBitmapDisplayer())
		.c(DrawableRes.transparent_bg)
		.b(DrawableRes.transparent_bg)
		.b(true)
		.a(Bitmap.Config.RGB_565)
		.c();			
		
		// iterate list of items
		for (int i = 0; i < items.size(); i++) {		
			// Unresolvable items are skipped, so row positions may differ from positions in the
			// given list.
			try {
				// get page component
				ComponentProperties component = AldanoApp.getPageComponent(items.get(i)).properties;
				menuItems.add(component);
			}
			catch (Exception e) {}					
		}
	}
	
	@Override
	public void release() {
		super.release();
	}
		
	/**
	 * The count includes extraItems; positions past menuItems produce a row with no data bound.
	 */
	@Override
	public int getCount() {
		
		// return the number of menuItems
		return menuItems.size()+extraItems.size();
	}

	@Override
	public long getItemId(int index) {
		return 0;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public View getView(final int index, View convertView, ViewGroup parent) {
		
		ComponentProperties component = null;
		try {
			// Out-of-range positions leave component null, because the exception is swallowed.
			component = menuItems.get(index);
		}
		catch (Exception e) {}
				
		// create a ViewHolder reference
	    InsertListViewHolder insertViewHolder = null;
	    View rowView = convertView;			
		try {
	    
			// check if just update the ViewHolder
		    if (rowView == null) {
		        
		    	// get a new inflater to change the layout
		    	LayoutInflater inflater = getInflater();		        
		    	 
		        // inflate a new view and setup the view holder for future use
		        rowView = inflater.inflate(LayoutIds.almetra_menu_insertlist_adapter, null);
		        
		        insertViewHolder = new InsertListViewHolder();
		        insertViewHolder.icon = (ImageView) rowView.findViewById(ViewIds.item_menucategory);
		        insertViewHolder.title = (TextView) rowView.findViewById(ViewIds.item_menutext);
		        insertViewHolder.background = rowView.findViewById(ViewIds.background);
		        insertViewHolder.frame = (LinearLayout) rowView.findViewById(ViewIds.frame);
		        // The frame height is set only at inflation; recycled rows keep it, which holds
		        // because imageHeight never changes after construction.
		        insertViewHolder.frame.getLayoutParams().height = this.imageHeight;
		        insertViewHolder.arrow = (ImageView) rowView.findViewById(ViewIds.arrow_list);
		        
		        // Loading Font Face
		        typeface = Typeface.createFromAsset(getContext().getAssets(), getContext().getResources().getString(StringIds.font_type));
		 
		        // Applying font
		        insertViewHolder.title.setTypeface(typeface);	        
		        
		        // The tag lets recycled rows reach their views in the else branch.
		        rowView.setTag(insertViewHolder);
		    }
		    else {
		    	insertViewHolder = (InsertListViewHolder) rowView.getTag();
		    }
		    
		    // check if there is item data
		    if (component == null) {
		    	
		    	// Rows past menuItems are returned before any colour, text, image or listener is
		    	// set.
		    	return rowView;
		    }
	        
			// change background color
			insertViewHolder.background.setBackgroundColor(Utilities.ColorParser.parseRgbaColor(backgroundColor));
			
			// get serial data
			String url = AldanoApp.getResourceUrl(component.menuPage.normalIconImageId);
			// A null menuPage throws here or on the line above; the catch then returns the row
			// with only its background colour set.
			String title = component.menuPage.menuTitleName;
	        
			// use base class to load an image file
			imageLoader.a(url, insertViewHolder.icon, displayOptions);
			
			// change title text
			insertViewHolder.title.setText(title);
			
			// change color
			insertViewHolder.title.setTextColor(Utilities.ColorParser.parseRgbaColor(this.textColor));
		    
		    // activate the click listener for the container
			insertViewHolder.frame.setOnClickListener(new InsertListClickListener(this,index));
		}
		catch (Exception e) {}
			    
	    return rowView;
	}
}
