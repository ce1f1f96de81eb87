package com.almetra.menu2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.Gravity;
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
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.List;
import java.util.Stack;

/**
 * List adapter that shows one row per resolved category page, using the text colour and background
 * given at construction.
 */
public class CategoryListAdapter extends ThemedBaseAdapter {

	List<ComponentProperties> categories = new Stack<ComponentProperties>();
	Typeface typeface;
		
	// define category callback on click
	OnCategoryClickListener categoryListener;
	String textColor = "";
	Context context3;
	
	// extra items counted after the categories
	List<String> extraItems = new Stack<String>();	

	// define background	
	String backgroundColor;
	
	public CategoryListAdapter(Context ctx, List<String> items, String textColor, String background) {
		
		// call constructor
		super(ctx, null);					

		// save text color
		this.textColor = textColor;
		context3 = ctx;
		
		// save background
		this.backgroundColor = background;
		
		// define display options
		displayOptions = new com.b.a.b.f_2()
		.a(new SimpleBitmapDisplayer())
		.c(DrawableRes.transparent_bg)
		.b(DrawableRes.transparent_bg)
		.b(true)
		.a(Bitmap.Config.RGB_565)
		.c();			
		
		// iterate list of items
		for (int i = 0; i<items.size(); i++) {		
			// An item whose page component cannot be resolved is skipped silently, so the adapter
			// may hold fewer rows than items given and positions may not match the caller's list.
			try {
				// get page component
				ComponentProperties component = AldanoApp.getPageComponent(items.get(i)).properties;
				categories.add(component);
			}
			catch (Exception e) {}					
		}		
	}
	
	@Override
	public void release() {
		super.release();
	}
	
	public void applyBackground(LinearLayout tile) {

		// backgroundColor must be in the format the RGBA parser accepts.
		tile.setBackgroundColor(Utilities.ColorParser.parseRgbaColor(backgroundColor));

	}
	
	/**
	 * The count includes the extra items after the categories; for those positions getView finds
	 * no component and binds no data.
	 */
	@Override
	public int getCount() {
		
		// return the number of categories
		return categories.size()+extraItems.size();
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
		// Positions past the categories leave component null, because the exception from get is
		// swallowed.
		try {
			component = categories.get(index);
		}
		catch (Exception e) {}
				
		// create a ViewHolder reference
	    CategoryViewHolder categoryViewHolder = null;
	    View rowView = convertView;			
				
		try {
	    
			// check if just update the ViewHolder
		    if (rowView == null) {
		        
		    	// get a new inflater to change the layout
		    	LayoutInflater inflater = getInflater();		        
		    	 
		        // inflate a new view and setup the view holder for future use
		        rowView = inflater.inflate(LayoutIds.almetra_menu_flat_list_light_adapter, null);
		        
		        categoryViewHolder = new CategoryViewHolder();
		        categoryViewHolder.icon = (ImageView) rowView.findViewById(ViewIds.item_menucategory);
		        categoryViewHolder.title = (TextView) rowView.findViewById(ViewIds.item_menutext);
		        categoryViewHolder.container = (LinearLayout) rowView.findViewById(ViewIds.l2);
		        		        
		        // The background is applied only when the row is first inflated; recycled rows
		        // keep it.
		        this.applyBackground(categoryViewHolder.container);
		        
		        // Loading Font Face
		        typeface = Typeface.createFromAsset(getContext().getAssets(), getContext().getResources().getString(StringIds.font_type));
		 
		        // Applying font
		        categoryViewHolder.title.setTypeface(typeface);
		        
		        // change the container size
		        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(categoryViewHolder.container.getLayoutParams());
		        // Row height is 12% of the grid height; for example, a grid height of 1000 gives
		        // 120.
		        params.height = (int)(AldanoApp.gridHeight*0.12);		        
		        categoryViewHolder.container.setLayoutParams(params);
		        
		        // change the icon
		        LinearLayout.LayoutParams paramsIcon = new LinearLayout.LayoutParams(categoryViewHolder.icon.getLayoutParams());
		        // The icon is 11% of the grid width by 7% of the grid height; for example, 1080 by
		        // 1920 gives 118 by 134.
		        paramsIcon.width = (int) (AldanoApp.gridWidth*0.11);
		        paramsIcon.height = (int)(AldanoApp.gridHeight*0.07);
		        paramsIcon.gravity = Gravity.CENTER;
		        categoryViewHolder.icon.setLayoutParams(paramsIcon);
		        
		        // The tag is how recycled rows get their views back in the else branch below.
		        rowView.setTag(categoryViewHolder);
		    }
		    else {
		    	categoryViewHolder = (CategoryViewHolder) rowView.getTag();
		    }
		    
		    // check if there is item data
		    if (component == null) {
		    	
		    	// Rows without component data get no image, title, colour or click listener.
		    	return rowView;
		    }

	        // get serial data
	        String url = AldanoApp.getResourceUrl(component.menuPage.normalIconImageId);
			String title = component.menuPage.menuTitleName;
	        
			// use base class to load an image file
			imageLoader.a(url, categoryViewHolder.icon, displayOptions);
			
			// change title text
	        categoryViewHolder.title.setText(title);	        
	        
	        // Loading Font Face
	        typeface = Typeface.createFromAsset(context3.getAssets(), context3.getResources().getString(StringIds.font_type));
	 
	        // Applying font
	        categoryViewHolder.title.setTypeface(typeface);	  	        
	        
	        // textColor must parse as an RGBA colour; a parse failure is caught below and the row
	        // is returned as far as it was bound.
	        categoryViewHolder.title.setTextColor(Utilities.ColorParser.parseRgbaColor(textColor));
		    
		    // activate the click listener for the container
		    categoryViewHolder.container.setOnClickListener(new CategoryClickListener(this, index));
		}
		catch (Exception e) {}
			    
	    return rowView;
	}
}
