/*
 * Lays out a menu as grid or list rows. The constructor resolves each component name to its
 * ComponentProperties, and getView shows those first, followed by one row per detail page name.
 * The style string picks the row layout, icon size, container height and title formatting when a
 * row is first inflated. The holder kept in the view's tag carries those views to later reuses.
 * The displayOptions, inflater and title color come from ThemedBaseAdapter.
 */
package com.almetra.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.almetra.config.ComponentProperties;
import com.almetra.storage.AldanoApp;
import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import java.util.List;
import java.util.Stack;

public class MenuListGridAdapter extends ThemedBaseAdapter {
        
    /**
     * Filled in the constructor in component order; the Stack serves as a plain List.
     */
    List<ComponentProperties> menuItems = new Stack<ComponentProperties>();
    
    String componentStyle = "";
    /**
     * Replaced by the constructor argument; getView matches each entry against
     * "is_detail_paypal_page" and "is_detail_nfc_page".
     */
    List<String> detailPages = new Stack<String>();
    String backgroundColor,tagline;
    Typeface typeface;
    d_2 imageOptions;
    
    public MenuListGridAdapter(Context context,List<String> components, List<String> detailPages, String componentStyle, Intent intent, String backgroundColor, String tagline) {
        super(context, intent);
        this.componentStyle = componentStyle;
        this.detailPages = detailPages;
        this.backgroundColor = backgroundColor;
        this.tagline = tagline;
        
        for (int i = 0; i < components.size(); i++) {
          try { 
            // A name that fails to resolve is logged and skipped, so menuItems can be shorter than
            // components, with later items shifted up.
            ComponentProperties component = AldanoApp.getPageComponent(components.get(i)).properties;
            menuItems.add(component);
          } catch(Exception ex) {
            Log.d("MenuListGridAdapter",ex.toString());
          }
        }
        
        // Same chain as the base displayOptions plus one extra b(DrawableRes.transparent_bg) call.
        imageOptions = new f_2()
        .a(new SimpleBitmapDisplayer())
        .c(DrawableRes.transparent_bg)
        .b(DrawableRes.transparent_bg)
        .a(ImageScaleType.EXACTLY)
        .b(true)
        .a(Bitmap.Config.RGB_565)
        .c();
    }
    
    @Override
    public void release() {
    	super.release();
    }
    
    @Override
    public int getCount() {
        // Menu items come first, then detail pages: with 3 items and 2 detail pages the count is
        // 5, and positions 3 and 4 are detail pages.
        return menuItems.size() + detailPages.size();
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
    	MenuItemViewHolder holder;
    	ComponentProperties item = null;
    	try{
    		// Past the menu items this throws and is swallowed, leaving item null, which sends the
    		// row to the detail-page branch.
    		item = menuItems.get(position);
    	}catch(Exception e){}
        
    	   try{
      	  Log.d("_componentStyleType",componentStyle);
    	  	 
          if (convertView != null) {
          // The style-dependent setup below runs only for newly inflated rows, so recycled rows
          // keep the shape they were built with.
          holder = (MenuItemViewHolder) convertView.getTag();
          } 
          else {
      	  // Only these seven style names inflate a row, and the last two of each group here are
      	  // compared ignoring case. With any other style convertView stays null, the next lookup
      	  // throws into the catch and null is returned.
      	  if(componentStyle.equals("menu_page_style_grid") || componentStyle.equals("menu_page_style_simple_box") || componentStyle.equalsIgnoreCase("menu_double_list_simple_box") || componentStyle.equalsIgnoreCase("menu_simple_box_vertical")){
            convertView = getInflater().inflate(LayoutIds.almetra_item_menu_gridview, parent, false);
      	  }
      	  else if(componentStyle.equals("menu_page_style_list") || componentStyle.equals("menu_full_list") || componentStyle.equals("menu_full_list_center"))
      	  {
          convertView = getInflater().inflate(LayoutIds.almetra_item_menu_listview, parent, false);
     	  }
     	  
      	 	    holder = new MenuItemViewHolder();
            holder.icon = (ImageView)convertView.findViewById(ViewIds.item_menu_icon);
            holder.text = (TextView)convertView.findViewById(ViewIds.item_menu_text);
            holder.container = (RelativeLayout)convertView.findViewById(ViewIds.relative_item);
            
            // The font asset path comes from a string resource; the typeface is created again for
            // each inflated row and kept in the typeface field.
            typeface= Typeface.createFromAsset(getContext().getAssets(), getContext().getResources().getString(StringIds.font_type));
            
            holder.text.setTypeface(typeface);
            
            // The grid style keeps the layout's own container background; other styles apply
            // backgroundColor only when it is non-empty.
            if(componentStyle.equals("menu_page_style_grid")){
          	  
            }
            else if (!backgroundColor.isEmpty()) {
            	holder.container.setBackgroundColor(Utilities.ColorParser.parseRgbaColor(backgroundColor));
                    
            }
            
        	 // Fallback height, used only when the style matches neither group below.
        	 int containerHeight = 100;
            
           // This height is replaced by containerHeight at the end of the block, because layout2
           // is the same layout params object.
           if(componentStyle.equals("menu_page_style_simple_box") || componentStyle.equals("menu_page_style_list") || componentStyle.equals("menu_page_style_grid")){
        	     holder.container.getLayoutParams().height = AldanoApp.gridHeight/2;
        	     holder.container.layout(5, 5, 5, 5);
		         }
            if(componentStyle.equals("menu_page_style_grid") || componentStyle.equals("menu_page_style_simple_box") || componentStyle.equalsIgnoreCase("menu_double_list_simple_box") || componentStyle.equalsIgnoreCase("menu_simple_box_vertical")) 
      	  	{
            	// Grid group: with gridHeight 1600 the container is 352 high, and on a 1000 by
            	// 1600 grid the centered icon is 100 by 160.
            	containerHeight = (int)(AldanoApp.gridHeight * 0.22);
            	// Copying the icon's current params carries over its existing size before width
            	// and height are replaced.
            	android.widget.LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(holder.icon.getLayoutParams());
        	      layout.width = (int)(AldanoApp.gridWidth * 0.10);
                 layout.height = (int)(AldanoApp.gridHeight * 0.10);
                 layout.gravity = Gravity.CENTER;
            			
                holder.icon.setLayoutParams(layout);
      	  }
           else if(componentStyle.equals("menu_page_style_list") ||componentStyle.equals("menu_full_list") ||componentStyle.equals("menu_full_list_center"))
           {
        	    // List group: same icon size with a left margin of 10, a container 10 percent of
        	    // grid height (160 for 1600), and the arrow view looked up and shown.
        	    android.widget.LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(holder.icon.getLayoutParams());
                 	layout.width = (int)(AldanoApp.gridWidth * 0.10);
                    layout.height = (int)(AldanoApp.gridHeight * 0.10);
                    layout.leftMargin = 10;
                    holder.icon.setLayoutParams(layout);
                    containerHeight = (int)(AldanoApp.gridHeight * 0.10);
                    holder.arrow = (ImageView)convertView.findViewById(ViewIds.arrow_list);
	          		holder.arrow.setVisibility(View.VISIBLE);
            }
           
           // The cast requires the container's parent to be a FrameLayout.
           FrameLayout.LayoutParams layout2 = (FrameLayout.LayoutParams)holder.container.getLayoutParams();
              layout2.height = containerHeight;
            
            convertView.setTag(holder);
          }

          if (item != null) {            	
            String imageName = AldanoApp.getResourceUrl(item.menuPage.normalIconImageId);
            imageLoader.a(imageName, holder.icon, displayOptions);
                 		 
            if(componentStyle.equals("menu_page_style_list") || componentStyle.equals("menu_full_list") || componentStyle.equals("menu_full_list_center")){
            	
            	  holder.text.setMaxLines(2);
                  holder.text.setEllipsize(TextUtils.TruncateAt.END);
                  
            	  // Titles over 25 characters are cut to their first 25 plus "...", so a
            	  // 30-character title shows as 28 characters; the text is set first and the cut
            	  // is taken from the view's text.
            	  if(item.menuPage.menuTitleName.length() > 25){
        		  holder.text.setText(item.menuPage.menuTitleName);
        		  holder.text.setText(holder.text.getText().subSequence(0, 25)+"...");
        		  
            	  }
        		  else
        		  {
        			  holder.text.setText(item.menuPage.menuTitleName);
        		  }
            }
        		 
        		 else 
        		 {
        			 // Two fixed titles are split onto two lines; any other title gets the same
        			 // 25-character cut as in list styles.
        			 if(item.menuPage.menuTitleName.equals("Facebook Brand Page")){
        				 holder.text.setMaxLines(2);
        				 holder.text.setText("Facebook\nBrand Page");
        			 }else if(item.menuPage.menuTitleName.equals("Information page")){
        				 holder.text.setMaxLines(2); 
        				 holder.text.setText("Information\npage");
        			 }
        			 else if(item.menuPage.menuTitleName.length() > 25){
        			 holder.text.setText(item.menuPage.menuTitleName);
                	 holder.text.setText(holder.text.getText().subSequence(0, 25)+"...");
                	
                 }
                 else
                 {
                	 holder.text.setText(item.menuPage.menuTitleName);
                 }
        		 }
        	}
        else{
        	// Detail rows are indexed after the menu items: with 3 items, position 4 gives detail
        	// page 1. A name matching neither check leaves a recycled row's icon and text as they
        	// were.
        	int detailPageNumber = position - menuItems.size();
        	if(detailPages.get(detailPageNumber).equals("is_detail_paypal_page")){
        		BitmapFactory.Options bounds = new BitmapFactory.Options();
        		// Decoding at the default density yields the drawable's baseline pixel size, which
        		// becomes the icon's exact width and height.
        		bounds.inTargetDensity = DisplayMetrics.DENSITY_DEFAULT;
        		final Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), DrawableRes.icon_deal, bounds);
        		final int height = bitmap.getHeight();
        		final int width = bitmap.getWidth();
        		
        		android.widget.LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(width,height);
                holder.icon.setLayoutParams(layout);
        		
                holder.icon.setImageDrawable(getContext().getResources().getDrawable(DrawableRes.icon_deal));
                holder.text.setText(getContext().getResources().getString(StringIds.deal_page_name));
        	}
        	else if(detailPages.get(detailPageNumber).equals("is_detail_nfc_page")){
        		
        		BitmapFactory.Options bounds = new BitmapFactory.Options();
        		bounds.inTargetDensity = DisplayMetrics.DENSITY_DEFAULT;
        		final Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), DrawableRes.icon_nfc, bounds);
        		final int height = bitmap.getHeight();
        		final int width = bitmap.getWidth();
        		
        		android.widget.LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(width,height);
                holder.icon.setLayoutParams(layout);
        		 
        	 
                holder.icon.setImageDrawable(getContext().getResources().getDrawable(DrawableRes.icon_nfc));
                holder.text.setText(getContext().getResources().getString(StringIds.nfc_page_name));
        	}
        }
                
        // Every row, menu or detail, gets the theme's menu title color.
        int menuTitleColor = getMenuTitleNormalColor();
        holder.text.setTextColor(menuTitleColor);
      } catch(Exception ex) {
        // Any failure is logged at debug level, and the row is returned as far as it was built.
        Log.d("MenuListGridAdapter",ex.toString());
      }
                
        return convertView;
    }


}
