/*
 * Shows a page's items in a ListView and switches between loading, empty and list states with
 * tasks whose post-execute step toggles the progress bar, no-item layout and list on the UI
 * thread. Views are looked up in d, so onCreateView's layout must already be inflated. loadMore
 * requests objects for keys near the visible rows through ItemTaskManager. showEmpty then creates
 * or refreshes the adapter, chosen by page style and device model. Clicks reach onItemClicked2
 * either per row, through ItemClickHandler, or per grid cell, through the adapter's
 * itemClickListener.
 */
package com.almetra.highlight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.itemloader.ItemTaskManager;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.almetra.adapter.HighlightAdapter;
import com.almetra.categorylist.GridViewAdapter;
import com.almetra.config.ComponentConfig;
import com.almetra.listview.BaseListviewFragment;
import com.almetra.listview.adapter.ItemClickListener;
import com.almetra.listview.adapter.ObjectListAdapter;
import com.almetra.storage.AldanoApp;

import java.util.List;
import java.util.Stack;

@SuppressLint("ValidFragment")
public class HighlightFragment extends BaseListviewFragment implements ItemClickListener {

    private final String logTag = "HighlightFragment";

    /**
     * Package-visible so the state tasks in this package can change the visibility of these views.
     */
    ListView listView = null;
    RelativeLayout noItemLayout = null;
    View progressBar = null;
    ObjectListAdapter adapter = null;

    HighlightAdapter listHelper = null;

    public HighlightFragment() {
    }

    public HighlightFragment(ComponentConfig page, Context launchContext, Intent launchIntent) {
        super(page, launchContext, launchIntent);
        if (launchIntent.hasExtra("brand_id")) {
            brandId = launchIntent.getStringExtra("brand_id");
        }
    }

    @Override
    public void d(Bundle savedInstanceState) {
        Log.d(logTag, page.pageId + " onActivityCreated");
        super.d(savedInstanceState);


        this.progressBar = getView().findViewById(ViewIds.progressBar1);
        this.noItemLayout = (RelativeLayout) getView().findViewById(ViewIds.relative_no_item);
        this.listView = (ListView) getView().findViewById(ViewIds.listview);

        this.listView.setDivider(null);
        this.listView.setDividerHeight(0);

        // PauseOnScrollListener pauses image loading while the list scrolls or flings and passes
        // scroll events on to scrollListener.
        listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true,
                scrollListener));

        String styleStr = this.page.properties.myPageConfig.componentStyle;
        // Only non-default styles get row click handlers. The default style relies on the grid
        // adapter's per-cell listeners, which call onItemClicked.
        if (!styleStr.equals("highlight_page_style_default")) {
            this.listView.setOnItemClickListener(new ItemClickHandler(this));

            this.listView.setOnItemLongClickListener(new ItemLongClickHandler(this));
        }

        // An adapter that outlived an earlier view is attached to the new ListView here.
        if (adapter != null) {
            // set item click listener
            if (this instanceof ItemClickListener) {
                this.adapter.itemClickListener = this;
            }
            this.listView.setAdapter(this.adapter);

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(logTag, page.pageId + " onCreateView");

        View contentView =
                inflater.inflate(LayoutIds.almetra_list_fragment_layout, container, false);

        return contentView;
    }

    @Override
    public void loadItems(boolean reload) {
        requestList(reload);
    }


    @Override
    protected void showLoading() {
        // Shows the list and hides the spinner and the no-item layout.
        new ItemsLoadTask(this).execute();
    }

    @Override
    protected void showError() {
        // Marks the result as empty and shows the no-item layout.
        noItemResult = true;
        new EmptyStateTask(this).execute();

    }

    @Override
    protected void showLoginRequired() {
    }

    @Override
    protected void loadMore() {

        if (visible) {
            // Runs only while some ordered keys still lack an object, or when nothing has been
            // loaded yet.
            if (listOrdering.size() != itemsObjectDict.size() || itemsObjectDict.size() == 0) {
                List<String> loadItems = new Stack<String>();

                Log.i(logTag,
                        "list visible first : " + listView.getFirstVisiblePosition() + " Last :"
                                + listView.getLastVisiblePosition());
                int index = listView.getFirstVisiblePosition();
                // Row r holds items up to index 3r, so the scan runs to three times the last
                // visible row. With rows 0 to 2 on screen it covers indices 0 to 6, and indices
                // beyond the ordering are skipped.
                for (; index <= listView.getLastVisiblePosition() * 3; index += 1) {
                    if (index < listOrdering.size()) {
                        loadItems.add(listOrdering.get(index));
                    }
                }

                if (loadItems.size() > 0) {
                    // A pending reload with no adapter yet shows the loading spinner before the
                    // task starts.
                    if (needReload && adapter == null) {
                        clearState();
                    }
                    itemTask = ItemTaskManager.startTask(page.pageId, loadItems, this);
                }
            }
        }
    }

    @Override
    public void onItemClicked(int position) {
        // Grid cell clicks arrive here with the item index from handleCellClick and are passed on
        // unchanged.
        onItemClicked2(position);
    }


    @Override
    protected void clearState() {
        // Shows only the spinner, hiding the list and the no-item layout.
        new LoadingStateTask(this).execute();
    }


    @Override
    protected void showEmpty() {
        // The first call builds the adapter: a horizontal style gets OrderItemAdapter, the listed
        // device models get GridViewAdapter, and all others get DefaultGridAdapter. Later calls
        // hand the existing adapter the current ordering and map, and redraw only while the
        // fragment is visible.
        if (adapter == null) {

            if (page.properties.myPageConfig.componentStyle.contains("_style_horizontal")) {
                adapter = new OrderItemAdapter(context, listOrdering, itemsObjectDict, launchIntent, page);
            } else {
                if (AldanoApp.deviceModel
                        .equalsIgnoreCase("FTCapbIQ6Hviij9JkjUmp0doEQuh8QId")
                        || AldanoApp.deviceModel
                                .equalsIgnoreCase("l0j5OkBpd4zbWJ3oLyUKnlAvonUw7mxi")) {
                    adapter = new GridViewAdapter(context, listOrdering, itemsObjectDict, launchIntent, page);
                    // set item click listener
                    if (this instanceof ItemClickListener) {
                        adapter.itemClickListener = this;
                    }
                } else {
                    adapter = new DefaultGridAdapter(context, listOrdering, itemsObjectDict,launchIntent, page);
                    // set item click listener
                    if (this instanceof ItemClickListener) {
                        adapter.itemClickListener = this;
                    }
                }

            }
            this.listView.setAdapter(this.adapter);
        } else {
            Log.d(logTag, page.pageId + " displayListviewAdapter : " + listOrdering.toString());
            this.adapter.updateData(this.listOrdering, this.itemsObjectDict);
            if (this.visible) {
                this.adapter.notifyDataSetChanged();
            }
        }

        // needReload stays set until at least one object has arrived.
        if (this.itemsObjectDict.size() > 0) {
            this.needReload = false;
        }

    }



}
