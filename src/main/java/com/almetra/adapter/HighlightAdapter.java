/*
 * Shows highlighted listings. keys sets their order and count, and listingsByKey maps each key to
 * a ListviewObject whose region becomes the caption and whose title becomes the image path.
 * getView sizes each newly inflated row's image to imageSize square, and for the _style_horizontal
 * style it overrides the image height from the content height. Each image is passed to
 * imageLoader.a with a HighlightImageLoadListener, which reads keys, listingsByKey,
 * impressionCounts and searchInfo to track impressions.
 */
package com.almetra.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.almetra.config.ComponentConfig;
import com.almetra.listview.ListviewObject;
import com.almetra.storage.AldanoApp;
import Utilities.ImagePathResizer;
import app.resources.ViewIds;

import java.util.Dictionary;
import java.util.List;

public class HighlightAdapter extends ThemedBaseAdapter {
	
	List<String> keys;
	
	private int imageSize;
	private String layoutStyle;
	private int layoutRes;	
	
	ComponentConfig searchInfo;
	
	Dictionary<String, ListviewObject> listingsByKey;
	Dictionary<String, Integer> impressionCounts;
	
	/**
	 * Passes a null context and intent up. keys, listingsByKey, impressionCounts, layoutStyle,
	 * layoutRes and imageSize are not set here and must be assigned before getView runs.
	 */
	protected HighlightAdapter(){
		super(null,null);
	}
	
	@Override
	public void release(){
		super.release();
		this.searchInfo = null;
	}
	
	@Override
	public int getCount() {
		return keys.size();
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
	public View getView(int position, View row, ViewGroup parent){
		
		HighlightViewHolder holder;
		
		try{

			if (row == null) {				
	
				row = getInflater().inflate(this.layoutRes, null);
	
				holder = new HighlightViewHolder();
	
				holder.highlightText = (TextView) row
						.findViewById(ViewIds.item_highlight_text);
				holder.image = (ImageView) row
						.findViewById(ViewIds.item_highlight_image);
				holder.progressView = row.findViewById(ViewIds.progressBarImage);	
				
				FrameLayout.LayoutParams imageParams = (FrameLayout.LayoutParams) holder.image.getLayoutParams();
				imageParams.height = this.imageSize;
				imageParams.width = this.imageSize;
				holder.image.setLayoutParams(imageParams);
				
				row.setTag(holder);

			} else {

				holder = (HighlightViewHolder) row.getTag();
			}		
			
			if(this.layoutStyle.equals("_style_horizontal")){

				FrameLayout.LayoutParams imageParams = (FrameLayout.LayoutParams) holder.image.getLayoutParams();
				
				// With a content height of 1000, the first item's image is 500 high and every
				// other item's is 300; the width stays imageSize.
				if(position == 0){
					imageParams.height = (int)((double)AldanoApp.getContentHeight(this.context) * 0.5);
				}else{
					imageParams.height = (int)((double)AldanoApp.getContentHeight(this.context) * 0.3);
				}
			
				holder.image.setLayoutParams(imageParams);
			}


			if(this.getDefaultImage() != null){
				String imageUrl = AldanoApp.getResourceUrl(this.getDefaultImage());
				imageLoader.a(imageUrl, holder.image, displayOptions);
			}
			
			// A key with no listing leaves the row with only the default image, and its caption is
			// not touched.
			ListviewObject lo = this.listingsByKey.get(keys.get(position));
			
			if (lo != null) {
								
				holder.highlightText.setText(lo.getRegion());
												
				holder.image.setTag(this);
				
				// ImagePathResizer receives the title and imageSize as text, for example "180".
				String imageUrl = ImagePathResizer.resizeImagePath(lo.getTitle(),
						String.valueOf(this.imageSize));

				imageLoader.a(imageUrl, holder.image,
						displayOptions, new HighlightImageLoadListener(this, holder, position));
			}
		}catch(Exception e){}
		
		return row;
	}
	

}
