/*
 * Builds list or grid rows from a key list and a key-to-ListviewObject dictionary, with the row
 * layout chosen by layoutStyle. getView reuses rows through ItemViewHolder tags and shows a
 * loading panel until the key has an object. It then fills three HTML text lines, sizes the image
 * per layout, and passes an ImpressionImageListener to imageLoader.a; that listener reads
 * listObjects and impressionCounts back from this adapter. Each call first resets the row
 * background to the look captured from the first inflated row, then colours open rows from
 * screenConfig.
 */
package com.almetra.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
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

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.almetra.config.ComponentConfig;
import com.almetra.listview.ListviewObject;
import com.almetra.storage.AldanoApp;

import Utilities.ColorParser;
import Utilities.ImagePathResizer;

import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;

public class ListObjectAdapter extends ThemedBaseAdapter {
	/**
	 * Package-private so ImpressionImageListener can read it. A key in keys with no entry here
	 * shows the loading state.
	 */
	Dictionary<String, ListviewObject> listObjects;
	private List<String> keys = null;
	private int layoutStyle = LayoutIds.almetra_item_listview_style_default;
	/**
	 * Keyed by item key: a present entry means the first impression for that key was already
	 * tracked. This is a Hashtable, so a null key throws.
	 */
	Dictionary<String,Integer> impressionCounts = new Hashtable<String, Integer>();
	ComponentConfig screenConfig=null;
	private boolean fixedSize = true;
	/**
	 * Divides integer widths for grid image sizes and square rows, so zero would throw
	 * ArithmeticException.
	 */
	private int columnCount=3;
	/**
	 * Look of a freshly inflated row, used to undo a highlight or background on recycled rows.
	 */
	private boolean rowDefaultsCaptured = false;
	private ColorStateList defaultBottomColors = null;
	/**
	 * Keeps a constant state rather than a drawable, so each row gets its own newDrawable()
	 * instance instead of sharing one.
	 */
	private Drawable.ConstantState defaultRowBackground = null;
	
	/**
	 * Leaves fixedSize true and columnCount 3, so getView does not resize rows.
	 */
	public ListObjectAdapter(Context context, List<String> keys, Dictionary<String, ListviewObject> listObjects, int layoutStyle, Intent getShopByIdIntent, ComponentConfig screenConfig) {
		super(context,  getShopByIdIntent);
		this.layoutStyle = layoutStyle;
		this.listObjects = listObjects;
		this.keys = keys;
		this.screenConfig=screenConfig;
	}
	/**
	 * With fixedSize false, getView also forces every row to a square sized from the display width
	 * and columnCount.
	 */
	public ListObjectAdapter(Context context, List<String> keys, Dictionary<String, ListviewObject> listObjects, int layoutStyle, Intent getShopByIdIntent, ComponentConfig screenConfig,boolean fixedSize,int columnCount) {
		super(context,  getShopByIdIntent);
		this.layoutStyle = layoutStyle;
		this.listObjects = listObjects;
		this.keys = keys;
		this.screenConfig=screenConfig;
		this.fixedSize=fixedSize;
		this.columnCount=columnCount;
	}
	
	/**
	 * Stores both references without copying, so later edits to the passed list or dictionary show
	 * up on the next getView.
	 */
	public void setData(List<String> keys, Dictionary<String, ListviewObject> listObjects) {
		this.keys = keys;
		this.listObjects = listObjects;
	}
	

	@Override
	public int getCount() {
		return keys.size();
	}

	/**
	 * Rows are found through keys and listObjects inside getView. This returns null for every
	 * position, and getItemId returns 0.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * All binding sits in one try, so a failure for one row is only logged. The sizing step after
	 * the try still runs and returns whatever convertView holds by then.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try{
			final String key = keys.get(position);
			final ListviewObject listObject = listObjects.get(key);
			ItemViewHolder holder;
			if (convertView == null) {
				convertView = getInflater().inflate(layoutStyle, null);
				holder = new ItemViewHolder();
				holder.loadingPanel = convertView.findViewById(ViewIds.item_loading_panel);
				holder.contentPanel = convertView.findViewById(ViewIds.item_content_panel);
				holder.loadingView = convertView.findViewById(ViewIds.item_loadingview);
				holder.image = (ImageView) convertView.findViewById(ViewIds.item_listview_image);
				holder.topText = (TextView) convertView.findViewById(ViewIds.item_listview_top_text);
				holder.middleText = (TextView) convertView.findViewById(ViewIds.item_listview_middle_text);
				holder.bottomText = (TextView) convertView.findViewById(ViewIds.item_listview_bottom_text);
				// Captured once per adapter, from the first row ever inflated, before any
				// colouring touches it.
				if (!rowDefaultsCaptured) {
					rowDefaultsCaptured = true;
					Drawable bg = convertView.getBackground();
					defaultRowBackground = bg == null ? null : bg.getConstantState();
					if (holder.bottomText != null)
						defaultBottomColors = holder.bottomText.getTextColors();
				}
				convertView.setTag(holder);
			} else {
				holder = (ItemViewHolder) convertView.getTag();
			}
			
			// The default image is requested for every row, before the item's own image is
			// requested for the same ImageView.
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
				if(getDefaultImage()!=null){
					String imageUrl=AldanoApp.getResourceUrl(getDefaultImage());
					imageLoader.a(imageUrl, holder.image, displayOptions);
				}
			} 
			else {
				if(holder.contentPanel!=null)
					holder.contentPanel.setVisibility(View.VISIBLE);
				if(holder.loadingPanel!=null)
					holder.loadingPanel.setVisibility(View.GONE);
				// Each text line is parsed as HTML and hidden when its source string is blank
				// after trimming; for example, "  " gives GONE.
				if (holder.topText != null) {
					holder.topText.setText(Html.fromHtml(listObject.getProvince()));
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
				if (holder.image != null) {
					// In the big-image style the image height is 40% of content height (for
					// example, 1000 px gives 400), with 5 px margins.
					if (layoutStyle == LayoutIds.almetra_item_listview_big_image_style) {
						int deviceHeight = (int) (com.almetra.storage.AldanoApp.getContentHeight(context) * 0.4);
						FrameLayout.LayoutParams lparams = (FrameLayout.LayoutParams) holder.image.getLayoutParams();
						lparams.setMargins(5, 5, 5, 5);
						lparams.height = deviceHeight;
						holder.image.setLayoutParams(lparams);
					}
					// getTitle() holds the image URL here. A blank title skips the request,
					// leaving only the default-image request made above.
					if (listObject.getTitle().trim().length() > 0) {
						String imageUrl = listObject.getTitle();
						// Each style casts the image's layout params to its parent layout type and
						// sends a width string to ImagePathResizer. For example, gridWidth 1080
						// gives "270" for the default and image-right styles and "360" for the
						// grid style with 3 columns.
						if (layoutStyle == LayoutIds.almetra_item_listview_style_default) {
							int imageWidth = AldanoApp.gridWidth / 4;
							LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams) holder.image.getLayoutParams();
							lparams.setMargins(5, 5, 5, 5);
							lparams.width = imageWidth;
							lparams.height = imageWidth;
							holder.image.setLayoutParams(lparams);
							imageUrl = ImagePathResizer.resizeImagePath(imageUrl, String.valueOf(imageWidth));
						} else if (layoutStyle == LayoutIds.almetra_item_gridview_style_default) {
							int imageWidth = AldanoApp.gridWidth;
							imageUrl = ImagePathResizer.resizeImagePath(imageUrl, String.valueOf(imageWidth/columnCount));
						}else if (layoutStyle == LayoutIds.almetra_item_listview_style_image_right) {
							int imageWidth = AldanoApp.gridWidth / 4;
							RelativeLayout.LayoutParams lparams = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
							lparams.width = imageWidth;
							lparams.height = imageWidth;
							holder.image.setLayoutParams(lparams);
							imageUrl = ImagePathResizer.resizeImagePath(imageUrl, String.valueOf(imageWidth));
						}else if (layoutStyle == LayoutIds.almetra_item_listview_big_image_style) {
							int deviceWidth = com.almetra.storage.AldanoApp.gridWidth;
							int deviceHeight = (int) (com.almetra.storage.AldanoApp.getContentHeight(context) * 0.4);
							FrameLayout.LayoutParams lparams = (FrameLayout.LayoutParams) holder.image.getLayoutParams();
							lparams.height = deviceHeight;
							holder.image.setLayoutParams(lparams);
							imageUrl = ImagePathResizer.resizeImagePath(imageUrl, String.valueOf(deviceWidth));
						}else if(layoutStyle==LayoutIds.almetra_item_gridview_style_default_robinson){
							holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
						}
						// The listener gets the key captured for this call, so a later getView for
						// another row does not change it.
						imageLoader.a(imageUrl, holder.image, displayOptions, new ImpressionImageListener(this, holder, key));
					}
				}
				// Street "3" colours the bottom text with the highlight colour, but
				// Integer.MIN_VALUE counts as no colour. Any other street restores the colours
				// captured from the first row, undoing a highlight left on a recycled row.
				if(listObject.getStreet().equals("3")){
					if(getHighlightColor()>Integer.MIN_VALUE)
						holder.bottomText.setTextColor(getHighlightColor());
				} else if (defaultBottomColors != null && holder.bottomText != null) {
					holder.bottomText.setTextColor(defaultBottomColors);
				}
			}
			// Runs for every row, loading or loaded.
			if(getHighlightColor()>Integer.MIN_VALUE)
				if(holder.middleText!=null)
					holder.middleText.setTextColor(getHighlightColor());
			// The reset comes before the open-row colours so that a recycled, coloured row returns
			// to the default when its new item is not open.
			convertView.setBackgroundDrawable(defaultRowBackground == null ? null : defaultRowBackground.newDrawable());
			if(listObject!=null){
				// Open rows that are not pickup-only take cellBgUnopened, and open pickup-only
				// rows take cellBgOpened. A blank string sets nothing.
				if(listObject.isOpen()){
					try{
						if (!listObject.isPickupOnly())
						{
							// A blank colour string leaves the default background.
							if(screenConfig.properties.myPageConfig.cellBgUnopened.trim().length()>0){
								convertView.setBackgroundColor(ColorParser.parseRgbaColor(screenConfig.properties.myPageConfig.cellBgUnopened.trim()));
							}
						}else{
							if(screenConfig.properties.myPageConfig.cellBgOpened.trim().length()>0){
								convertView.setBackgroundColor(ColorParser.parseRgbaColor(screenConfig.properties.myPageConfig.cellBgOpened.trim()));
							}
						}
					}catch(Exception ex){
						Log.d("Error list adapter", ex.getMessage() );
					}
				}
			}
		}catch(Exception ex){
			Log.d("Error list adapter", "getView failed at position " + position, ex);
		}
		// Runs outside the try, so it also runs after a binding failure. Rows become squares of
		// display width / columnCount (for example, 1080 / 3 gives 360 px). The two listed device
		// models instead get full width and a height of gridHeight / 2.5 (for example, 1000 gives
		// 400).
		if(!fixedSize){
			Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			if (AldanoApp.deviceModel.equalsIgnoreCase("FTCapbIQ6Hviij9JkjUmp0doEQuh8QId") 
			|| AldanoApp.deviceModel.equalsIgnoreCase("l0j5OkBpd4zbWJ3oLyUKnlAvonUw7mxi")) {
				convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (AldanoApp.gridHeight/2.5)));
			}else{
				  convertView.setLayoutParams(new AbsListView.LayoutParams(display.getWidth() / columnCount, display.getWidth() / columnCount));
			}
		}
		return convertView;
	}
}
