/*
 * Turns a list of item keys and a key-to-object map into list rows: row 0 carries one wide cell
 * for item 0, and each later row carries the next three items. getView reuses a GridViewHolder
 * kept as the row view's tag and resets the click listeners. It sizes cells from
 * AldanoApp.gridWidth and gridHeight and binds each cell through getObjectAt, which turns a list
 * index into a ListviewObject or null. Cell clicks go through the three cell listener classes into
 * handleCellClick, which maps the row and cell back to an item index for itemClickListener.
 */
package com.almetra.highlight;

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

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.almetra.config.ComponentConfig;
import com.almetra.listview.ListviewObject;
import com.almetra.listview.adapter.ObjectListAdapter;
import com.almetra.listview.adapter.ViewHolder;
import com.almetra.storage.AldanoApp;

import java.util.Dictionary;
import java.util.List;

/**
 * Grid adapter: the first row shows a single large cell, every following row
 * shows up to three cells.
 */
public class DefaultGridAdapter extends ObjectListAdapter {

    /**
     * The superclass takes its arguments in a different order from this constructor: context,
     * intent, items, map, page.
     */
    public DefaultGridAdapter(Context context, List<String> items,
            Dictionary<String, ListviewObject> hashtable, Intent intent, ComponentConfig page) {
        super(context, intent, items, hashtable, page);
    }


    /**
     * Rows: 0 or 1 items give that many rows; otherwise row 0 plus rows of three, 1 + ceil((n - 1)
     * / 3.0). For 7 items that is 1 + 2 = 3 rows: [0], [1,2,3], [4,5,6].
     */
    @Override
    public int getCount() {
        // The early return matters for an empty list: the general formula would give 1 + (int)
        // ceil(-1 / 3.0) = 1 + 0 = 1 row, not zero.
        if (this.items.size() <= 1) {
            return this.items.size();
        }

        // Dividing by 3.0 keeps the fraction, so ceil counts a partial last row. With 5 items, (5
        // - 1) / 3.0 = 1.33 rounds up to 2 rows after the first.
        return 1 + (int) Math.ceil((items.size() - 1) / 3.0);
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    // maps a row and a cell (1 to 3) to the index in the item list
    void handleCellClick(int position, int cellId) {
        // Row 0 ignores the cell number because only its first cell is shown. For row 2, cell 3
        // gives 3 + (2 - 1) * 3 = 6, the same index getView tags on that cell. itemClickListener
        // must be set before any click, and HighlightFragment sets it when it builds this adapter.
        int index = ((position == 0) ? 0 : cellId + (position - 1) * 3);
        itemClickListener.onItemClicked(index);
    }



    @Override
    protected void bindView(ListviewObject object, ViewHolder holder) {
        // not used.
    }

    /**
     * Cells are captioned with the object's city; its title is used as the image path instead.
     */
    protected void bindTitle(ListviewObject obj, TextView view) {
        view.setText(obj.getCity());
        view.setTextColor(Color.WHITE);
    }

    /**
     * Uses the adapter's shared displayOptions. The ImageLoadHideListener hides loadingview once
     * the load ends, whether it succeeds or fails.
     */
    private void loadImage(ImageView image, final View loadingview, String path) {
        imageLoader.displayImage(path, image, displayOptions, new ImageLoadHideListener(this,
                loadingview));

    }



    @Override
    public View getView(final int rowIndex, View convertView, ViewGroup parent) {
        Log.d("GridViewDefaultAdapter", "getView position : " + rowIndex);
        GridViewHolder holder;
        try {
            ListviewObject object = getObject(rowIndex);
            // A recycled row already carries its GridViewHolder as its tag, so the view lookups
            // below run only once per inflated row.
            if (convertView != null) {
                holder = (GridViewHolder) convertView.getTag();
            } else {
                convertView =
                        LayoutInflater.from(context).inflate(
                                LayoutIds.almetra_adapter_highlight_style_default, null, false);
                holder = new GridViewHolder();

                holder.firstCell = convertView.findViewById(ViewIds.highLight1);
                holder.secondCell = convertView.findViewById(ViewIds.highLight2);
                holder.thirdCell = convertView.findViewById(ViewIds.highLight3);

                // Each of the three cells holds children with the same ids, so the caption, image
                // and loading view are looked up inside each cell rather than on the row.
                holder.firstTitle = (TextView) holder.firstCell.findViewById(ViewIds.item_listview_top_text);
                holder.secondTitle = (TextView) holder.secondCell.findViewById(ViewIds.item_listview_top_text);
                holder.thirdTitle = (TextView) holder.thirdCell.findViewById(ViewIds.item_listview_top_text);

                holder.firstImage = (ImageView) holder.firstCell.findViewById(ViewIds.item_listview_image);
                holder.secondImage = (ImageView) holder.secondCell.findViewById(ViewIds.item_listview_image);
                holder.thirdImage = (ImageView) holder.thirdCell.findViewById(ViewIds.item_listview_image);

                holder.firstLoading = holder.firstCell.findViewById(ViewIds.item_loadingview);
                holder.secondLoading = holder.secondCell.findViewById(ViewIds.item_loadingview);
                holder.thirdLoading = holder.thirdCell.findViewById(ViewIds.item_loadingview);

                // The recycled branch above reads this tag back.
                convertView.setTag(holder);
            }

            // Listeners are replaced on every bind, not only at inflation. A recycled row view may
            // now stand for a different row, and each listener captures rowIndex.
            holder.firstCell.setOnClickListener(new FirstCellClickListener(this, rowIndex));

            holder.secondCell.setOnClickListener(new SecondCellClickListener(this, rowIndex));

            holder.thirdCell.setOnClickListener(new ThirdCellClickListener(this, rowIndex));

            // When a default image URL is set, every cell is first given it, replacing any image a
            // recycled cell still shows until this row's real image is requested below.
            if (defaultImageUrl.trim().length() > 0) {
                imageLoader.displayImage(defaultImageUrl, holder.firstImage, displayOptions);

                imageLoader.displayImage(defaultImageUrl, holder.secondImage, displayOptions);

                imageLoader.displayImage(defaultImageUrl, holder.thirdImage, displayOptions);

            }



            // Row 0 hides the second and third cells, and its single cell is tagged with item
            // index 0.
            if (rowIndex == 0) {
                holder.secondCell.setVisibility(View.GONE);
                holder.thirdCell.setVisibility(View.GONE);
                holder.firstCell.setTag(0);


                // On the two listed device models, the cell gets weight 1, a grey background and
                // margins of 1% of the grid size. With gridWidth 1080 and gridHeight 1920 that is
                // 10 px left and right, 19 px on top and none at the bottom.
                if (AldanoApp.deviceModel
                        .equalsIgnoreCase("FTCapbIQ6Hviij9JkjUmp0doEQuh8QId")
                        || AldanoApp.deviceModel
                                .equalsIgnoreCase("l0j5OkBpd4zbWJ3oLyUKnlAvonUw7mxi")) {
                    int blehPadding = (int) (AldanoApp.gridWidth * (0.01));
                    int blehMPadding = (int) (AldanoApp.gridHeight * (0.01));
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(holder.firstCell.getLayoutParams());
                    params2.setMargins(blehPadding, blehMPadding, blehPadding, 0);
                    params2.weight = 1.0f;
                    holder.firstCell.setLayoutParams(params2);
                    holder.firstCell.setBackgroundColor(Color.parseColor("#dddddd"));
                }


                // The cast assumes the image sits in a RelativeLayout; any other parent would
                // throw here and end in the catch below.
                RelativeLayout.LayoutParams params =
                        (android.widget.RelativeLayout.LayoutParams) holder.firstImage
                                .getLayoutParams();
                {

                    // On the listed models the image height is gridWidth, making the image square.
                    // On other models it is 40% of gridHeight, so gridHeight 1600 gives 640 px.
                    // The width is gridWidth in both cases.
                    int bottomHeight = (int) (AldanoApp.gridHeight * (0.40));

                    if (AldanoApp.deviceModel
                            .equalsIgnoreCase("FTCapbIQ6Hviij9JkjUmp0doEQuh8QId")
                            || AldanoApp.deviceModel
                                    .equalsIgnoreCase("l0j5OkBpd4zbWJ3oLyUKnlAvonUw7mxi")) {
                        params.height = AldanoApp.gridWidth;

                    } else {
                        params.height = bottomHeight;

                    }

                    params.width = AldanoApp.gridWidth;

                    holder.firstImage.setLayoutParams(params);

                }


                // The superclass object for this row only gates binding; cells are bound through
                // getObjectAt with item indices.
                if (object != null) {

                    // Row 0 always binds item 0. Its image path is the title, resized to
                    // gridWidth.
                    ListviewObject obj = getObjectAt(rowIndex);
                    if (obj != null) {

                        bindTitle(obj, holder.firstTitle);

                        holder.firstImage.setTag(this);

                        Log.d("obj.get_bigImagePath()", obj.getTitle());

                        // load image, resized to the grid width
                        loadImage(holder.firstImage, holder.firstLoading, Utilities.ImagePathResizer
                                .resizeImagePath(obj.getTitle(), String
                                        .valueOf(AldanoApp.gridWidth)));

                    }

                }
            } else {

                // cellWith is the side of each square image: half the grid width on the listed
                // models and a third otherwise. With gridWidth 1080 that is 540 or 360 px.
                int cellWith = 0;
                if (AldanoApp.deviceModel
                        .equalsIgnoreCase("FTCapbIQ6Hviij9JkjUmp0doEQuh8QId")
                        || AldanoApp.deviceModel
                                .equalsIgnoreCase("l0j5OkBpd4zbWJ3oLyUKnlAvonUw7mxi")) {
                    // On the listed models, all three cells get 1% margins, weight 1 and a grey
                    // background, and the captions are hidden.
                    int blehPadding = (int) (AldanoApp.gridWidth * (0.01));
                    int blehMPadding = (int) (AldanoApp.gridHeight * (0.01));
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(holder.secondCell.getLayoutParams());
                    params2.setMargins(blehPadding, blehMPadding, blehPadding, 0);
                    params2.weight = 1.0f;
                    holder.secondCell.setLayoutParams(params2);

                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(holder.firstCell.getLayoutParams());
                    params1.setMargins(blehPadding, blehMPadding, blehPadding, 0);
                    params1.weight = 1.0f;
                    holder.firstCell.setLayoutParams(params1);

                    LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(holder.thirdCell.getLayoutParams());
                    params3.setMargins(blehPadding, blehMPadding, blehPadding, 0);
                    params3.weight = 1.0f;
                    holder.thirdCell.setLayoutParams(params3);

                    holder.secondCell.setVisibility(View.VISIBLE);
                    holder.secondCell.setBackgroundColor(Color.parseColor("#dddddd"));
                    holder.firstCell.setBackgroundColor(Color.parseColor("#dddddd"));
                    holder.thirdCell.setBackgroundColor(Color.parseColor("#dddddd"));
                    holder.thirdCell.setVisibility(View.GONE);
                    holder.firstTitle.setVisibility(View.GONE);
                    holder.secondTitle.setVisibility(View.GONE);
                    holder.thirdTitle.setVisibility(View.GONE);
                    cellWith = AldanoApp.gridWidth / 2;
                } else {
                    // Making both cells visible again undoes the GONE state that a recycled row-0
                    // view may still carry.
                    holder.secondCell.setVisibility(View.VISIBLE);
                    holder.thirdCell.setVisibility(View.VISIBLE);
                    cellWith = AldanoApp.gridWidth / 3;
                }
                RelativeLayout.LayoutParams params =
                        (android.widget.RelativeLayout.LayoutParams) holder.firstImage
                                .getLayoutParams();



                // Each image becomes a cellWith by cellWith square, for example 360 by 360 on a
                // 1080-wide grid with three columns.
                params.width = cellWith;
                params.height = cellWith;
                holder.firstImage.setLayoutParams(params);



                params =
                        (android.widget.RelativeLayout.LayoutParams) holder.secondImage
                                .getLayoutParams();
                params.width = cellWith;
                params.height = cellWith;
                holder.secondImage.setLayoutParams(params);


                params =
                        (android.widget.RelativeLayout.LayoutParams) holder.thirdImage
                                .getLayoutParams();
                params.width = cellWith;
                params.height = cellWith;
                holder.thirdImage.setLayoutParams(params);


                // rows after the first hold items (rowIndex - 1) * 3 + 1 to rowIndex * 3
                int firstIndex = rowIndex * 3 - 2;
                // Row 2 gives tags 4, 5 and 6. Tags may pass the end of the list, and getObjectAt
                // answers those indices with null.
                holder.firstCell.setTag(firstIndex);
                holder.secondCell.setTag(firstIndex + 1);
                holder.thirdCell.setTag(firstIndex + 2);
                if (object != null) {

                    ListviewObject obj = getObjectAt(firstIndex);
                    if (obj != null) {
                        // Each found item sets its cell VISIBLE again, because a recycled cell may
                        // have been left invisible.
                        holder.firstCell.setVisibility(View.VISIBLE);
                        bindTitle(obj, holder.firstTitle);

                        holder.firstImage.setTag(this);
                        loadImage(holder.firstImage, holder.firstLoading, Utilities.ImagePathResizer
                                .resizeImagePath(obj.getTitle(), String
                                        .valueOf(AldanoApp.gridWidth / 3)));
                    } else {
                        // A missing item leaves its cell INVISIBLE rather than GONE, so a short
                        // last row keeps its column layout. With 5 items, row 2 shows item 4 and
                        // two blank slots.
                        holder.firstCell.setVisibility(View.INVISIBLE);
                    }

                    obj = getObjectAt(firstIndex + 1);
                    if (obj != null) {
                        holder.secondCell.setVisibility(View.VISIBLE);
                        bindTitle(obj, holder.secondTitle);

                        holder.secondImage.setTag(this);
                        loadImage(holder.secondImage, holder.secondLoading, Utilities.ImagePathResizer
                                .resizeImagePath(obj.getTitle(), String
                                        .valueOf(AldanoApp.gridWidth / 3)));

                    } else {
                        holder.secondCell.setVisibility(View.INVISIBLE);
                    }

                    if (AldanoApp.deviceModel
                            .equalsIgnoreCase("l0j5OkBpd4zbWJ3oLyUKnlAvonUw7mxi")) {

                        obj = getObjectAt(firstIndex + 2);
                        if (obj != null) {
                            holder.thirdCell.setVisibility(View.VISIBLE);
                            bindTitle(obj, holder.thirdTitle);

                            holder.thirdImage.setTag(this);
                            loadImage(holder.thirdImage, holder.thirdLoading, Utilities.ImagePathResizer
                                    .resizeImagePath(obj.getTitle(), String
                                            .valueOf(AldanoApp.gridWidth / 3)));

                        } else {
                            holder.thirdCell.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        obj = getObjectAt(firstIndex + 2);
                        if (obj != null) {
                            holder.thirdCell.setVisibility(View.VISIBLE);
                            bindTitle(obj, holder.thirdTitle);

                            holder.thirdImage.setTag(this);
                            loadImage(holder.thirdImage, holder.thirdLoading, Utilities.ImagePathResizer
                                    .resizeImagePath(obj.getTitle(), String
                                            .valueOf(AldanoApp.gridWidth / 3)));

                        } else {
                            holder.thirdCell.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Any exception while binding is only logged, and the row view is still returned in
            // whatever state binding reached.
            Log.e("GridViewDefaultAdapter", e.getMessage());
        }
        return convertView;
    }



    /**
     * An index past the end makes items.get throw, and the catch turns that into null, so callers
     * need no bounds check. A key with no map entry also yields null. When AldanoApp.isDebugMode
     * is set and the entry exists, sendImpression receives its phone and memo on every lookup, and
     * getView looks items up on every bind.
     */
    private ListviewObject getObjectAt(int i) {
        ListviewObject obj = null;
        try {
            obj = new ListviewObject();

            if (items.get(i) != null) {
                String name = items.get(i);

                if (dataMap.get(name) != null && AldanoApp.isDebugMode) {
                    sendImpression(dataMap.get(name).getPhone(), dataMap.get(name).getMemo());
                }
                obj = dataMap.get(name);
            }



        } catch (Exception e) {
            obj = null;
        }

        return obj;
    }

}
