/*
 * Shows a list of image paths as picture rows. getCount follows the size of the path list. getView
 * inflates a row holding one ImageView, keeps that view in a BrandPictureViewHolder stored as the
 * row's tag, and passes the path at the row's position to imageLoader.a with the display options
 * built in the constructor. When getDefaultImage() returns a value, that default is passed to
 * imageLoader.a ahead of the row's own path, but only while a new row is being inflated.
 */
package com.almetra.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.almetra.storage.AldanoApp;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import java.util.List;

public class BrandPictureAdapter extends ThemedBaseAdapter {

	/**
	 * Holds one entry per row, and getCount and getView index it directly, so it must not be null
	 * when the list asks for rows.
	 */
	List<String> brandPaths = null;
	private int layoutRes = LayoutIds.almetra_item_brand_picture_gallery;

	public BrandPictureAdapter(Context ctx, List<String> brandPaths, Intent it) {
		super(ctx, it);

		this.brandPaths = brandPaths;

		// The options pair a FadeInBitmapDisplayer with an 800 ms fade with the transparent_bg
		// drawable and Bitmap.Config.RGB_565; CommentAdapter builds the same set.
		displayOptions = new com.b.a.b.f_2()
				.a(new FadeInBitmapDisplayer(800))
				.c(DrawableRes.transparent_bg)
				.b(DrawableRes.transparent_bg)
				.b(true)				
				.a(Bitmap.Config.RGB_565)
				.c();
	}
	
	@Override
	public int getCount() {
		return brandPaths.size();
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
	public View getView(final int position, View row, ViewGroup parent) {

		BrandPictureViewHolder holder;
		String imagePath = "";
		
		try{
			imagePath = brandPaths.get(position);
	
			if (row == null) {
				row = getInflater().inflate(layoutRes, null);
	
				holder = new BrandPictureViewHolder();
				holder.imageView = (ImageView) row
						.findViewById(ViewIds.brand_picture_item_image);
				
				
				if(getDefaultImage() != null){
					String imageUrl = AldanoApp.getResourceUrl(getDefaultImage());
					imageLoader.a(imageUrl, holder.imageView, displayOptions);				
				}	
				 
				row.setTag(holder);
			} else {
				holder = (BrandPictureViewHolder) row.getTag();			
			}
			
			// The path is used exactly as given, without going through
			// AldanoApp.getResourceUrl.
			imageLoader.a(imagePath, holder.imageView, displayOptions);			
		} catch (Exception e) {
		}

		return row;
	}
}
