/*
 * Adapter for a grid whose first row shows item 0 alone and whose later rows show items in pairs:
 * 1 and 2, then 3 and 4, and so on. getCount turns the item count into rows, and getView fills
 * each row's one or two cells from items and dataMap. The left and right click listeners turn a
 * row and column back into an item index through selectPosition. Sizes come from
 * AldanoApp.gridWidth and gridHeight, with a separate layout for two specific device models.
 */
package com.almetra.categorylist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almetra.config.ComponentConfig;
import com.almetra.listview.ListviewObject;
import com.almetra.listview.adapter.ObjectListAdapter;
import com.almetra.listview.adapter.ViewHolder;
import com.almetra.storage.AldanoApp;

import Utilities.ImagePathResizer;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import java.util.Dictionary;
import java.util.List;

public class GridViewAdapter  extends  ObjectListAdapter {
	
	public  GridViewAdapter(Context context, List<String> products,Dictionary<String, ListviewObject> productMap,Intent detailPageIntent ,ComponentConfig  componentData){
		super(context, detailPageIntent,products, productMap,componentData);
		
	}
	/**
	 * Row 0 always maps to item 0. Later rows give (row - 1) * 2 + column, with column 1 for left
	 * and 2 for right; for example, row 3 right gives 6.
	 */
	void selectPosition(int row,int column ){
		int selectedIndex = 0;
		if(row == 0 ){
			
			selectedIndex = 0;
		}
		else{
			//the first row holds only item 0, every later row holds two items
			selectedIndex = (row  -1)*2 + column ; 
			
		}
		itemClickListener.onItemClicked(selectedIndex);
	
	}
	
	
	/**
	 * The HideOnLoadListener passed along hides loadingView from its callbacks.
	 */
	private void loadImage( ImageView imageView,View loadingView,String url  ){
	    imageLoader.a(url, imageView, displayOptions,new HideOnLoadListener(this,loadingView)   );
	}
	
	/**
	 * Looks up dataMap by the image path at that index. Returns null when the index is out of
	 * range or the lookup fails, and an empty ListviewObject when the stored path is null. In
	 * debug mode each found item also sends an impression with its phone and memo values.
	 */
	private   ListviewObject getObjectAt(int position ){
		
		ListviewObject  obj = null;
		try{
			obj =  new ListviewObject();
			if(items.get(position) != null){
					String imagePath = items.get(position);
					
					if( dataMap.get(imagePath) != null && AldanoApp.isDebugMode   ){
						sendImpression(dataMap.get(imagePath).getPhone(),dataMap.get(imagePath).getMemo());
						
					}
					
					obj = dataMap.get(imagePath);
			}
		}
		catch (Exception e) {
			obj = null;
		}
		return obj;
	
	}
	protected void bindTitle(ListviewObject obj,TextView layout){
		
		// Shows the item's getCity value in white.
		layout.setText( obj.getCity());
		 layout.setTextColor(Color.WHITE);
		
	}
	 @Override
	    protected void bindView(ListviewObject event, ViewHolder holder) { 
	        
		 
	 }

	@Override
	public int getCount() {
		
		// One row for item 0, then one row per pair of the rest, rounded up. For example, 6 items
		// give ceil(5 / 2) + 1 = 4 rows, and the last row has only a left cell. Zero or one item
		// give that many rows.
		if( this.items.size() <= 1){
			return items.size();
		}
		else{
		    // 1st element one row 
			return  (int)Math.ceil((this.items.size() - 1) /2.0)  + 1;	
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
	public View getView(int position, View v, ViewGroup parent) {
		 Log.d("GridViewDefaultAdapter", "getView position : " + position);
		 // Rows are recycled through the holder stored in the view tag, so the branches below set
		 // visibility and sizes explicitly instead of relying on the inflated layout.
		 GridViewHolder holder = null;
		 ListviewObject  leftObj  = null;
		 try{
			 leftObj = this.getObject(position);
			 
			  if( v != null  ){
				 holder = (GridViewHolder) v.getTag();	
			 }
			 else{
				 v    = LayoutInflater.from(context).inflate(LayoutIds.almetra_adapter_highlight_style_default_robinson, null, false);
				 holder = new GridViewHolder();
				 //Left is container
				 holder.leftContainer = v.findViewById(ViewIds.highLight1);                  
				  //Right is container
				 holder.rightContainer = v.findViewById(ViewIds.highLight2);
				 
				 holder.leftTitle = (TextView) holder.leftContainer.findViewById(ViewIds.item_listview_top_text);        
				 holder.rightTitle = (TextView) holder.rightContainer.findViewById(ViewIds.item_listview_top_text);        
				 holder.leftImage= (ImageView) holder.leftContainer.findViewById(ViewIds.item_listview_image);        
				 holder.rightImage = (ImageView) holder.rightContainer.findViewById(ViewIds.item_listview_image); 
				 holder.leftLoading = holder.leftContainer.findViewById(ViewIds.item_loadingview);
				 holder.rightLoading = holder.rightContainer.findViewById(ViewIds.item_loadingview);
				 v.setTag(holder);
			 }
			 
			  // Listeners are recreated on each bind so they carry this row's position, not the
			  // one the recycled view was built for.
			  holder.leftContainer.setOnClickListener(new LeftItemClickListener(this,position));
			  holder.rightContainer.setOnClickListener(new RightItemClickListener(this,position));
			 //Set default 
			 if(this.defaultImageUrl.trim().length() > 0){
				 imageLoader.a(this.defaultImageUrl, holder.leftImage, displayOptions);
				 imageLoader.a(this.defaultImageUrl, holder.rightImage, displayOptions);
			 }
			 
			 if(position == 0){
				 holder.leftTitle.setVisibility(View.GONE);
				 holder.rightContainer.setVisibility(View.GONE);
				 
				 //Navigation use tag as a key
				 holder.leftContainer.setTag(0);
				 
				 //Post processing
				 if(AldanoApp.deviceModel.equalsIgnoreCase("FTCapbIQ6Hviij9JkjUmp0doEQuh8QId")   || AldanoApp.deviceModel.equalsIgnoreCase("l0j5OkBpd4zbWJ3oLyUKnlAvonUw7mxi")  ){
					 
					 // On the two listed models the single cell gets a grey background and margins
					 // of 1% of gridWidth on three sides; for example, 720 gives 7.
					 int spacing = (int)(AldanoApp.gridWidth  * 0.01 );
					 android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(holder.leftContainer.getLayoutParams());
					 layoutParams.setMargins(spacing, spacing, spacing,   0 );
					 layoutParams.weight = 1;
					 holder.leftContainer.setLayoutParams(layoutParams);
					 holder.leftContainer.setBackgroundColor( android.graphics.Color.parseColor("#dddddd"));
					
				}
				 
				RelativeLayout.LayoutParams leftImageLayoutParam =(RelativeLayout.LayoutParams) holder.leftImage.getLayoutParams();
				
				 // Normal devices get an image 40% of gridHeight tall, so 1200 gives 480; the two
				 // listed models get a square of gridWidth. Width is gridWidth in both cases.
				 int heightDiv = (int)(AldanoApp.gridHeight  * 0.4 );
				 
				 if(!AldanoApp.deviceModel.equalsIgnoreCase("FTCapbIQ6Hviij9JkjUmp0doEQuh8QId")   && !AldanoApp.deviceModel.equalsIgnoreCase("l0j5OkBpd4zbWJ3oLyUKnlAvonUw7mxi")  ){
					
					 leftImageLayoutParam.height = heightDiv;
				}
				 
				 else{
					 leftImageLayoutParam.height = AldanoApp.gridWidth ;
					
				 }
				 leftImageLayoutParam.width = AldanoApp.gridWidth;
				 
				 holder.leftImage.setLayoutParams(leftImageLayoutParam);	
				
				 
				 // Without an object here, the row is returned sized but empty.
				 if(leftObj == null  ){
					 return v;
				 }
				
				 ListviewObject obj = getObjectAt( 0);
				 if(obj != null ){
					    
						   //Set thumb image
						   this.bindTitle(obj, holder.leftTitle);
						     holder.leftImage.setTag(this);
						     Log.d("obj.get_bigImagePath()",obj.getTitle() );
						     // Row 0 takes its image path from getTitle, like the later rows.
						     String imagePath = ImagePathResizer.resizeImagePath( obj.getTitle(),String.valueOf(AldanoApp.gridWidth));
							   loadImage( holder.leftImage, holder.leftLoading,imagePath);   
					   
					  
				   }
			 }
			 
			 //later rows hold items 1,2 | 3,4 | ...
			 else{
				 // Normal devices use square images a third of gridWidth, so 720 gives 240, with
				 // titles shown. The two listed models use half of gridWidth, grey cells and no
				 // titles, with half-spacing on the inner sides so the inner gap equals the outer
				 // margin.
				 int heightDiv = 0;
				 if(!AldanoApp.deviceModel.equalsIgnoreCase("FTCapbIQ6Hviij9JkjUmp0doEQuh8QId")   && !AldanoApp.deviceModel.equalsIgnoreCase("l0j5OkBpd4zbWJ3oLyUKnlAvonUw7mxi")  ){
					 
					
					 heightDiv =  AldanoApp.gridWidth / 3  ;
					 holder.rightContainer.setVisibility(View.VISIBLE);
					 holder.leftTitle.setVisibility(View.VISIBLE);
				 }
				 
				 else{
					
					int spacing = (int)(AldanoApp.gridWidth  * 0.01 );
					
					android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(holder.rightContainer.getLayoutParams());
					layoutParams.setMargins(spacing/2, spacing, spacing,   0 );
					layoutParams.weight = 1;
					holder.rightContainer.setLayoutParams(layoutParams);
					
					
					layoutParams = new LinearLayout.LayoutParams(holder.leftContainer.getLayoutParams());
					layoutParams.setMargins(spacing, spacing, spacing / 2  ,   0 );
					layoutParams.weight = 1;
					holder.leftContainer.setLayoutParams(layoutParams);
					
					holder.rightContainer.setVisibility(View.VISIBLE);
					holder.rightContainer.setBackgroundColor( android.graphics.Color.parseColor("#dddddd"));
					holder.leftContainer.setBackgroundColor( android.graphics.Color.parseColor("#dddddd"));
					
					
					
					holder.leftTitle.setVisibility(View.GONE);
					holder.rightTitle.setVisibility(View.GONE);
					
					heightDiv = AldanoApp.gridWidth / 2;
					
					
				}
				 
				 RelativeLayout.LayoutParams leftImageLayoutParam =(RelativeLayout.LayoutParams) holder.leftImage.getLayoutParams();
				 
				 leftImageLayoutParam.width = heightDiv;
				 leftImageLayoutParam.height = heightDiv;
				 holder.leftImage.setLayoutParams(leftImageLayoutParam);	
				 
				 RelativeLayout.LayoutParams rightImageLayoutParam =(RelativeLayout.LayoutParams) holder.rightImage.getLayoutParams();
				 
				 rightImageLayoutParam.width = heightDiv;
				 rightImageLayoutParam.height = heightDiv;
				 holder.rightImage.setLayoutParams(rightImageLayoutParam);	
				 
				 
				  //Navigation use tag as a key
				 holder.leftContainer.setTag(position * 2 - 1);
				 // The tags hold the two cells' item indexes, for example 3 and 4 on row 2,
				 // matching selectPosition.
				 holder.rightContainer.setTag(position * 2 );
				 
				 // leftObj only gates whether the cells are filled; the cells themselves read
				 // items position * 2 - 1 and position * 2.
				 if(leftObj == null  ){
					 return v;
				 }
				 		 
				 ListviewObject obj = getObjectAt(  position * 2 - 1 );
				 if(obj != null ){
					
					   //Set thumb image
					   holder.leftContainer.setVisibility(View.VISIBLE);
					   this.bindTitle(obj, holder.leftTitle);
					     holder.leftImage.setTag(this);
					     // The image path from getTitle is resized to a third of gridWidth.
					     String imagePath  =   ImagePathResizer.resizeImagePath( obj.getTitle(),String.valueOf(AldanoApp.gridWidth /3));
							   loadImage( holder.leftImage, holder.leftLoading,  imagePath  );   
				   }
				 
				 
				 
				 
				 else{
					 // INVISIBLE rather than GONE keeps the empty cell's space, so the other cell
					 // stays on its side.
					 holder.leftContainer.setVisibility(View.INVISIBLE);
				 }
				 
				 obj = getObjectAt(  position * 2  );
				
				 if(obj != null ){
							
					 holder.rightContainer.setVisibility(View.VISIBLE);
					 this.bindTitle(obj, holder.rightTitle);
				     holder.rightImage.setTag(this);
					 loadImage( holder.rightImage, holder.rightLoading,  ImagePathResizer.resizeImagePath( obj.getTitle(),String.valueOf(AldanoApp.gridWidth /3))  );   
				   
			   }
				 else{
					 // With an odd item count, the last row's right cell ends here; for example, 6
					 // items leave row 3's index 6 out of range.
					 holder.rightContainer.setVisibility(View.INVISIBLE);
				 }
				 
			 }
			
		 }
		 catch (Exception e) {
			 // Any failure while binding is logged, and the partly bound row is still returned.
			 Log.e("GridViewDefaultAdapter", e.getMessage());
		 }
		return  v;
	}
}
