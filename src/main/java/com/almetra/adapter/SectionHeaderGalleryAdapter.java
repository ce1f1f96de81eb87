/*
 * Shows one icon per SignupPage section in a Gallery. The selected section shows its active icon
 * and the others show their inactive icon. The constructor starts one request per non-empty active
 * icon, each with a GalleryImageLoadCallback that fills imageWidths so getView can size each row.
 * getItemId changes selectedIndex and refreshes the list.
 */
package com.almetra.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import com.almetra.config.SignupPage;
import com.almetra.storage.AldanoApp;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import java.util.List;

public class SectionHeaderGalleryAdapter extends ThemedBaseAdapter {

	List<SignupPage> sections = null;
	int layoutRes = LayoutIds.almetra_item_section_header_gallery;

	int selectedIndex = 0;
	/**
	 * Has one slot per section, which stays 0 until its callback runs. Rows are 40 wider than the
	 * stored width, so 120 gives 160 and an unfilled slot gives 40.
	 */
	int[] imageWidths;

	public SectionHeaderGalleryAdapter(Context ctx, List<SignupPage> sec,
			Intent it) {
		super(ctx, it);

		this.sections = sec;

		imageWidths = new int[sections.size()];

		for (int i = 0; i < sections.size(); i++) {

			if (sections.get(i).activeIconImageId.length() > 0) {
				String imageUrl = AldanoApp
						.getResourceUrl(sections.get(i).activeIconImageId);

				imageLoader
						.a(imageUrl, new GalleryImageLoadCallback(this, i));
			}
		}

	}

	@Override
	public int getCount() {
		return sections.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// the requested position becomes the selected one
		selectedIndex = position;
		notifyDataSetChanged();

		return 0;
	}

	@Override
	public View getView(int position, View row, ViewGroup parent) {
		GalleryViewHolder holder;

		if (row == null) {
			row = getInflater().inflate(
					LayoutIds.almetra_item_section_header_gallery,
					null);
			holder = new GalleryViewHolder();
			holder.imageView = (ImageView) row
					.findViewById(ViewIds.brand_detail_section_item_textview);
			row.setTag(holder);

		} else {
			holder = (GalleryViewHolder) row.getTag();
		}

		// Sections whose icon ids are both empty keep the row's layout and image unchanged.
		if (sections.get(position).activeIconImageId.length() > 0
				|| sections.get(position).inactiveIconImageId.length() > 0) {

			row.setLayoutParams(new Gallery.LayoutParams(imageWidths[position]
					+ 40, Gallery.LayoutParams.WRAP_CONTENT));

			if (selectedIndex == position) {

				String imageUrl = AldanoApp
						.getResourceUrl(sections.get(position).activeIconImageId);
				imageLoader.a(imageUrl, holder.imageView, displayOptions);

			} else {
				String imageUrl = AldanoApp
						.getResourceUrl(sections.get(position).inactiveIconImageId);
				imageLoader.a(imageUrl, holder.imageView, displayOptions);
			}
		}

		return row;
	}

}
