/*
 * Lists nearby listings in the order of pinnedKeys and looks each one up in listingsByKey. A key
 * without a listing shows the loading views. A listing whose getPosition() is 1 shows the header
 * panel with a mall name and distance. Any other listing shows the item panel with three text
 * lines, an image, and colours chosen by its street value. updateData swaps both collections but
 * does not notify the list.
 */
package com.almetra.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almetra.listview.ListviewObject;
import com.almetra.nearby.PinnedSectionAdapter;
import com.almetra.storage.AldanoApp;
import Utilities.ImagePathResizer;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import java.util.Hashtable;
import java.util.List;
import java.util.Stack;

public class NearbyPinnedAdapter extends ThemedBaseAdapter implements PinnedSectionAdapter {

	/**
	 * A quarter of AldanoApp.gridWidth, for example 180 for a grid width of 720. It sets both the
	 * width and height of the image view and is the size given for the resized image path.
	 */
	int imageSize;
	private int itemLayoutRes = LayoutIds.almetra_item_pinned_header_listview_style_default;
	private Hashtable<String, ListviewObject> listingsByKey;

	private List<String> pinnedKeys = new Stack<String>();

	public NearbyPinnedAdapter(Context ctx, Intent it,
			Hashtable<String, ListviewObject> listings,
			List<String> pinnedKeys, int itemLayout) {
		super(ctx, it);

		this.listingsByKey = listings;
		this.pinnedKeys = pinnedKeys;
		this.itemLayoutRes = itemLayout;

		imageSize = (int) (AldanoApp.gridWidth * 0.25);
	}

	public void updateData(Hashtable<String, ListviewObject> listings,
			List<String> pinnedKeys) {
		this.listingsByKey = listings;
		this.pinnedKeys = pinnedKeys;
	}

	@Override
	public boolean isItemPinned(int position) {
		// Only the second row is pinned, whatever it holds.
		return (position == 1);
	}

	@Override
	public int getCount() {
		return pinnedKeys.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		// There are two types because getItemViewType returns a listing's getPosition(), so that
		// value must be 0 or 1 for rows to be recycled correctly.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// A key with no listing yet, which getView shows as loading, uses type 0.
		ListviewObject lo = listingsByKey.get(pinnedKeys.get(position));
		int type = (lo == null) ? 0 : lo.getPosition();
		
		return type;
	}

	@Override
	public View getView(int position, View row, ViewGroup parent) {

		PinnedViewHolder holder;
		ListviewObject lo = listingsByKey.get(pinnedKeys.get(position));

		try {
			if (row == null) {
				holder = new PinnedViewHolder();
				row = getInflater().inflate(itemLayoutRes, null);

				holder.listLayout = (LinearLayout) row
						.findViewById(ViewIds.linear_item);
				holder.loadingText = (TextView) row
						.findViewById(ViewIds.item_loading_panel);
				holder.contentPanel = row
						.findViewById(ViewIds.item_content_panel);
				holder.loadingView = row.findViewById(ViewIds.item_loadingview);

				holder.image = (ImageView) row
						.findViewById(ViewIds.item_listview_image);
				holder.topText = (TextView) row
						.findViewById(ViewIds.item_listview_top_text);
				holder.middleText = (TextView) row
						.findViewById(ViewIds.item_listview_middle_text);
				holder.bottomText = (TextView) row
						.findViewById(ViewIds.item_listview_bottom_text);

				holder.headerPanel = (FrameLayout) row
						.findViewById(ViewIds.header);
				holder.mallNameText = (TextView) row
						.findViewById(ViewIds.mall_name);
				holder.mallDistanceText = (TextView) row
						.findViewById(ViewIds.mall_distance);

				LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) holder.image
						.getLayoutParams();
				imageParams.width = this.imageSize;
				imageParams.height = this.imageSize;
				holder.image.setLayoutParams(imageParams);

				row.setTag(holder);
			} else {
				holder = (PinnedViewHolder) row.getTag();
			}

			// The default image is passed to imageLoader.a first, for every row, before any
			// listing image.
			if (this.getDefaultImage() != null) {
				String imageUrl = AldanoApp
						.getResourceUrl(this.getDefaultImage());
				imageLoader.a(imageUrl, holder.image,
						displayOptions);
			}

			if (lo == null) {
				// loading
				if (holder.contentPanel != null) {
					holder.contentPanel.setVisibility(View.GONE);
				}

				if (holder.loadingText != null) {
					holder.loadingText.setVisibility(View.VISIBLE);
				}

				if (holder.loadingView != null) {
					holder.loadingView.setVisibility(View.VISIBLE);
				}
			} else if (lo.getPosition() == 1) {

				// A position of 1 turns the row into a section header. The list layout is hidden,
				// the category is shown as the mall name, and the distance is followed by " km.",
				// so 1.5 gives "1.5 km.".
				holder.headerPanel.setVisibility(View.VISIBLE);
				holder.listLayout.setVisibility(View.GONE);

				holder.mallNameText.setText(lo.getCategory());
				holder.mallDistanceText.setText(lo.getDistance() + " km.");

			} else if (lo != null) {

				// Ordinary rows set every panel's visibility because a recycled row of type 0 may
				// last have shown the loading views.
				holder.headerPanel.setVisibility(View.GONE);
				holder.listLayout.setVisibility(View.VISIBLE);

				if (holder.contentPanel != null) {
					holder.contentPanel.setVisibility(View.VISIBLE);
				}

				if (holder.loadingText != null) {
					holder.loadingText.setVisibility(View.GONE);
				}

				if (holder.loadingView != null) {
					holder.loadingView.setVisibility(View.GONE);
				}

				// Province, region and postal code fill the top, middle and bottom lines.
				holder.topText.setText(lo.getProvince());
				holder.middleText.setText(lo.getRegion());
				holder.bottomText.setText(lo.getPostalCode());
				
				// Blank, whitespace-only or null fields are hidden so they take no space.
				if (lo.getProvince() == null || lo.getProvince().trim().length() == 0) {
					holder.topText.setVisibility(View.GONE);
				} else {
					holder.topText.setVisibility(View.VISIBLE);
				}
				if (lo.getRegion() == null || lo.getRegion().trim().length() == 0) {
					holder.middleText.setVisibility(View.GONE);
				} else {
					holder.middleText.setVisibility(View.VISIBLE);
				}
				if (lo.getPostalCode() == null || lo.getPostalCode().trim().length() == 0) {
					holder.bottomText.setVisibility(View.GONE);
				} else {
					holder.bottomText.setVisibility(View.VISIBLE);
				}

				// Only a non-blank title is resized to imageSize and passed to imageLoader.a,
				// together with a PinnedImageLoadListener for impression tracking; otherwise the
				// row keeps the default image.
				if (lo.getTitle() != null && lo.getTitle().trim().length() > 0) {
					String imageUrl = ImagePathResizer.resizeImagePath(
							lo.getTitle(), String.valueOf(imageSize));
					imageLoader.a(imageUrl, holder.image,
							displayOptions, new PinnedImageLoadListener(this,
									lo));
				}

				// Street values "1", "2" and "101" give the same colours: second highlight on top,
				// highlight in the middle, normal at the bottom. "3" gives these too, except on
				// the stamp-card layout, which colours only the top line normal and the middle
				// line with the second highlight.
				if ("1".equals(lo.getStreet())) {
					holder.topText.setTextColor(this.getHighlightColor2());
					holder.middleText.setTextColor(this.getHighlightColor());
					holder.bottomText.setTextColor(this.getNormalColor());

				} else if ("2".equals(lo.getStreet())) {
					holder.topText.setTextColor(this.getHighlightColor2());
					holder.middleText.setTextColor(this.getHighlightColor());
					holder.bottomText.setTextColor(this.getNormalColor());

				} else if ("3".equals(lo.getStreet())) {
					if (this.itemLayoutRes == LayoutIds.almetra_item_listview_stampcard_style) {
						holder.topText.setTextColor(this.getNormalColor());
						holder.middleText.setTextColor(this.getHighlightColor2());
					} else {
						holder.topText.setTextColor(this.getHighlightColor2());
						holder.middleText.setTextColor(this.getHighlightColor());
						holder.bottomText.setTextColor(this.getNormalColor());
					}

				} else if ("101".equals(lo.getStreet())) {
					holder.topText.setTextColor(this.getHighlightColor2());
					holder.middleText.setTextColor(this.getHighlightColor());
					holder.bottomText.setTextColor(this.getNormalColor());

				} else {
					// Any other street value gives the top line the highlight colour, then gives
					// the normal colour to the middle line when the listing is open or to the
					// bottom line when it is closed.
					if (lo.isOpen()) {
						holder.topText.setTextColor(this.getHighlightColor());
						holder.middleText.setTextColor(this.getNormalColor());
					} else {
						holder.topText.setTextColor(this.getHighlightColor());
						holder.bottomText.setTextColor(this.getNormalColor());
					}

				}
			}
		} catch (Exception e) {
			Log.d("NearbyPinnedListViewAdapter", "getView", e);
		}
		return row;
	}
}
