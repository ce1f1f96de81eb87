/*
 * Builds stamp-card and other list or grid rows from a key list and a key-to-ListviewObject
 * dictionary. getView inflates a row per layoutStyle and caches its views in a
 * StampCardViewHolder. Only at inflation does it compute imageSize and, for the stamp-card style,
 * new displayOptions; recycled rows reuse those values. It then fills three HTML text lines and
 * requests the item image with a StampCardImageListener, which reads listObjects and
 * impressionCounts back from this adapter. Text is coloured by the item's street code, and open
 * rows get a background from screenConfig.
 */
package com.almetra.adapter;

import Utilities.CenterCropRoundedImageView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.b.a.b.f_2;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.almetra.config.ComponentConfig;
import com.almetra.listview.ListviewObject;
import com.almetra.storage.AldanoApp;

import Utilities.ColorParser;
import Utilities.DensityUtils;
import Utilities.ImagePathResizer;
import Utilities.TextViewHelper;

import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;

public class StampCardListAdapter extends ThemedBaseAdapter {
	Dictionary<String, ListviewObject> listObjects;
	private List<String> keys = null;
	private int layoutStyle = LayoutIds.almetra_item_listview_style_default;
	Dictionary<String,Integer> impressionCounts = new Hashtable<String, Integer>();
	private ComponentConfig screenConfig = null;
	private boolean fixedSize = true;
	private int columnCount = 3;
	/**
	 * Width string sent to ImagePathResizer. It starts at gridWidth / 4, read when the adapter is
	 * built, and is overwritten on each inflation by the matching style branch.
	 */
	private String imageSize =String.valueOf(AldanoApp.gridWidth / 4);
	/**
	 * Key of the row bound most recently. Each StampCardImageListener copies its value when
	 * created, so later changes do not reach existing listeners.
	 */
	String currentKey="";

	/**
	 * Leaves fixedSize true and columnCount 3.
	 */
	public StampCardListAdapter(Context context, List<String> keys, Dictionary<String, ListviewObject> listObjects, int layoutStyle, Intent getShopByIdIntent, ComponentConfig screenConfig) {
		super(context,  getShopByIdIntent);
		this.layoutStyle = layoutStyle;
		this.listObjects = listObjects;
		this.keys = keys;
		this.screenConfig = screenConfig;
	}

	/**
	 * Clears screenConfig after the base release. Open rows bound later fail inside the inner try
	 * in getView, which only logs, so they keep their current background.
	 */
	@Override
	public void release()
	{
		super.release();
		screenConfig = null;
	}
	public void setData(List<String> keys, Dictionary<String, ListviewObject> listObjects) {
		this.keys = keys;
		this.listObjects = listObjects;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.d("convertView", "getView position : "+ position);
		try{
			currentKey = keys.get(position);
			ListviewObject listObject = listObjects.get(currentKey);
			Log.d("path_image_test", listObjects+" listObject\n"+currentKey+"  ID");
			StampCardViewHolder holder;
			if (convertView == null) {
				// Inflates without attaching to a parent, so the list adds the row itself.
				convertView = getInflater().inflate(layoutStyle, null,false);
				holder = new StampCardViewHolder();
				holder.loadingPanel = (TextView) convertView.findViewById(ViewIds.item_loading_panel);
				holder.contentPanel = convertView.findViewById(ViewIds.item_content_panel);
				holder.loadingView = convertView.findViewById(ViewIds.item_loadingview);
				holder.topText = (TextView) convertView.findViewById(ViewIds.item_listview_top_text);
				holder.middleText = (TextView) convertView.findViewById(ViewIds.item_listview_middle_text);
				holder.bottomText = (TextView) convertView.findViewById(ViewIds.item_listview_bottom_text);
				holder.highlightSection = (RelativeLayout) convertView.findViewById(ViewIds.item_listview_hightlight_section);

				// Only the stamp-card style casts the image to CenterCropRoundedImageView and
				// looks up the stamp layouts; other styles leave those holder fields null.
				if (layoutStyle==LayoutIds.almetra_item_listview_stampcard_style) {
					holder.stampLayout = (RelativeLayout) convertView.findViewById(ViewIds.stamp_relative);
					holder.stampOpacityBottom = (RelativeLayout)convertView.findViewById(ViewIds.stamp_opa_bot);
					holder.image = (CenterCropRoundedImageView) convertView.findViewById(ViewIds.item_listview_image);
				}else{
					holder.image = (ImageView)convertView.findViewById(ViewIds.item_listview_image);
				}
				// Runs once per inflated row. For example, gridWidth 1080 gives "270" for the
				// default and image-right styles, and "360" for the grid style with 3 columns.
				if (layoutStyle == LayoutIds.almetra_item_listview_style_default) {
					int imageWidth = AldanoApp.gridWidth / 4;
					LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams) holder.image.getLayoutParams();
					lparams.width = imageWidth;
					lparams.height = imageWidth;
					imageSize = String.valueOf(imageWidth);
				}else if (layoutStyle==LayoutIds.almetra_item_gridview_style_default) {
					imageSize = String.valueOf(AldanoApp.gridWidth / columnCount);
				} else if (layoutStyle == LayoutIds.almetra_item_listview_style_image_right) {
					int imageWidth = AldanoApp.gridWidth / 4;
					RelativeLayout.LayoutParams lparams = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
					lparams.width = imageWidth;
					lparams.height = imageWidth;
					holder.image.setLayoutParams(lparams);
					imageSize = String.valueOf(imageWidth);
				} else if (layoutStyle == LayoutIds.almetra_item_listview_big_image_style) {
					int deviceHeight = (int) (com.almetra.storage.AldanoApp.getContentHeight(context) * 0.4);
					FrameLayout.LayoutParams lparams = (FrameLayout.LayoutParams) holder.image.getLayoutParams();
					lparams.height = deviceHeight;
					holder.image.setLayoutParams(lparams);
					imageSize = String.valueOf(AldanoApp.gridWidth);
				} else if (layoutStyle == LayoutIds.almetra_item_listview_stampcard_style) {
					// full grid width minus a 10dp margin on each side, 0.6 aspect ratio
					int imageWidth = (int) (AldanoApp.gridWidth - (2.0F * DensityUtils.dpToPx(10.0F, context)));
					RelativeLayout.LayoutParams lparams = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
					lparams.width = imageWidth;
					// For example, gridWidth 1080 with dpToPx(10) returning 30 gives a width of
					// 1020 and a height of 612.
					lparams.height = (int) (imageWidth*0.6);
					holder.image.setLayoutParams(lparams);
					imageSize = String.valueOf(imageWidth);
					// Replaces the adapter's displayOptions, which every later request then uses,
					// including the default image at the next getView.
					displayOptions = new f_2()
					.a(new SimpleBitmapDisplayer())
					.c(DrawableRes.transparent_bg)
					.b(DrawableRes.thumb_stampcard)
					.b(true).a(Bitmap.Config.RGB_565).c();
				}
				convertView.setTag(holder);
			} else {
				holder = (StampCardViewHolder) convertView.getTag();
			}
			// The default image is requested for every row before the item's own image, on the
			// same ImageView.
			if(getDefaultImage()!=null){
				String imageUrl=AldanoApp.getResourceUrl(getDefaultImage());
				imageLoader.a(imageUrl, holder.image, displayOptions);
			}
			// No object yet for this key: show the loading panel and spinner and hide the content.
			if (listObject == null) {
				if(holder.contentPanel!=null)
					holder.contentPanel.setVisibility(View.GONE);
				if(holder.loadingPanel!=null)
					holder.loadingPanel.setVisibility(View.VISIBLE);
				if (holder.loadingView != null)
					holder.loadingView.setVisibility(View.VISIBLE);
			} 
			else {
				if(holder.contentPanel!=null)
					holder.contentPanel.setVisibility(View.VISIBLE);
				if(holder.loadingPanel!=null)
					holder.loadingPanel.setVisibility(View.GONE);
				// Each text line is parsed as HTML and hidden when its source string is blank
				// after trimming. Open items also pass the top text to
				// TextViewHelper.applyMultiLineEllipsis with 3.
				if (holder.topText != null) {
					holder.topText.setText(Html.fromHtml(listObject.getProvince()));
					if (listObject.isOpen()) {
						TextViewHelper.applyMultiLineEllipsis(holder.topText, 3);
					}
					if (listObject.getProvince().trim().length() == 0) 
						holder.topText.setVisibility(View.GONE);
					else
						holder.topText.setVisibility(View.VISIBLE);
				}
				if (holder.middleText != null) {
					holder.middleText.setText(Html.fromHtml(listObject.getRegion()));
					if (listObject.getRegion().trim().length() == 0)
						holder.middleText.setVisibility(View.GONE);
					else
						holder.middleText.setVisibility(View.VISIBLE);
				}

				if (holder.bottomText != null) {
					holder.bottomText.setText(Html.fromHtml(listObject.getPostalCode()));
					if (listObject.getPostalCode().trim().length() == 0) 
						holder.bottomText.setVisibility(View.GONE);
					else
						holder.bottomText.setVisibility(View.VISIBLE);
			 }
				
				if (holder.image != null ) {
					
					// getTitle() holds the image URL. A blank title skips the request, leaving
					// only the default-image request.
					if (listObject.getTitle().trim().length() > 0) {
						
						String imageUrl =ImagePathResizer.resizeImagePath(listObject.getTitle(), String.valueOf(imageSize)) ;
						Log.d("path_image_Image", imageUrl+" <==");
						Log.d("AdapterList", imageUrl);
						// The listener receives currentKey's value as of this call.
						imageLoader.a(imageUrl, holder.image,
									 displayOptions, new StampCardImageListener(this, holder, currentKey));
					}
				}
				// The grid style takes its middle-text and highlight-section colours from the
				// theme and ignores street codes.
				if (layoutStyle == LayoutIds.almetra_item_gridview_style_default) {
					if(holder.middleText!=null) holder.middleText.setTextColor(getItemTextColor());
					if(holder.highlightSection!=null) holder.highlightSection.setBackgroundColor(getItemTextBgColor());
				}else{
					
				// Street codes pick which theme colour each text gets; for example, "1" gives the
				// top text highlight colour 2, the middle text the highlight colour and the bottom
				// text the normal colour. Branch "2", the open branch and the final else set only
				// two views, so the third keeps its colour from its last use.
				if (listObject.getStreet().equals("1")) {
					if (holder.topText != null) 
						holder.topText.setTextColor(getHighlightColor2());
					if (holder.middleText != null)
						holder.middleText.setTextColor(getHighlightColor());
					if (holder.bottomText != null)
						holder.bottomText.setTextColor(getNormalColor());

				}else if (listObject.getStreet().equals("2")) {
					if (holder.topText != null)
						holder.topText.setTextColor(getHighlightColor());
					if (holder.middleText != null)
						holder.middleText.setTextColor(getNormalColor());
				}else if (listObject.getStreet().equals("3")) {
					// In the stamp-card style, street "3" gives normal top text and highlight-2
					// middle text and leaves the bottom text as it was.
					if (layoutStyle == LayoutIds.almetra_item_listview_stampcard_style) {
						if (holder.topText != null)
							holder.topText.setTextColor(getNormalColor());
						if (holder.middleText != null)
							holder.middleText.setTextColor(getHighlightColor2());
					}else{
						if (holder.topText != null)
							holder.topText.setTextColor(getHighlightColor2());
						if (holder.middleText != null)
							holder.middleText.setTextColor(getHighlightColor());
						if (holder.bottomText != null)
							holder.bottomText.setTextColor(getNormalColor());
					}
				} else if (listObject.getStreet().equals("101")) {
					if (holder.topText != null)
						holder.topText.setTextColor(getHighlightColor2());
					if (holder.middleText != null)
						holder.middleText.setTextColor(getHighlightColor());
					if (holder.bottomText != null)
						holder.bottomText.setTextColor(getNormalColor());
				} else if (listObject.getStreet().equals("102")) {
					if (holder.topText != null)
						holder.topText.setTextColor(getHighlightColor());
					if (holder.middleText != null)
						holder.middleText.setTextColor(getHighlightColor2());
					if (holder.bottomText != null) {
						holder.bottomText.setTextColor(getNormalColor());
					}
				} else if (listObject.isOpen()) {
					if (holder.topText != null)
						holder.topText.setTextColor(getHighlightColor());
					if (holder.middleText != null) 
						holder.middleText.setTextColor(getNormalColor());
				} else {
					if (holder.topText != null)
						holder.topText.setTextColor(getHighlightColor());
					if (holder.bottomText != null) 
						holder.bottomText.setTextColor(getNormalColor());
				}
			}
		}
			

			// Open rows that are not pickup-only take cellBgUnopened, and open pickup-only rows
			// take cellBgOpened. A blank string sets nothing, and a parse failure is only logged.
			if (listObject != null) {
				if (listObject.isOpen()) {
					try{
						if (!listObject.isPickupOnly()){
							if(screenConfig.properties.myPageConfig.cellBgUnopened.trim().length()>0){
								convertView.setBackgroundColor(ColorParser.parseRgbaColor(screenConfig.properties.myPageConfig.cellBgUnopened.trim()));
							}
						}else{
							if(screenConfig.properties.myPageConfig.cellBgOpened.trim().length()>0){
								convertView.setBackgroundColor(ColorParser.parseRgbaColor(screenConfig.properties.myPageConfig.cellBgOpened.trim()));
							}
						}
					}catch(Exception ex){
						if (ex != null) {	Log.d("Error list adapter", ex.getMessage() ); }
					}
				}
			}
		}catch(Exception ex){
			Log.d("Error list adapter", "getView failed at position " + position, ex);
		}
		// Runs outside the try. When fixedSize is false, rows become squares of display width /
		// columnCount (for example, 1080 / 3 gives 360 px).
		if(!fixedSize){
			Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			  convertView.setLayoutParams(new AbsListView.LayoutParams(display.getWidth() / columnCount, display.getWidth() / columnCount));
		}
		return convertView;
	}

}
