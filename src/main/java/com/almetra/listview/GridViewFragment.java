/*
 * Shows a page's items in a grid, plugging grid views into the base list fragment's loading flow.
 * The base class drives it through showLoading, showError, clearState, showEmpty and loadMore.
 * Each state change runs a small AsyncTask whose post-execute step toggles the progress bar, the
 * empty layout and the grid on the main thread. loadMore asks ItemTaskManager only for the ids on
 * screen. showEmpty builds the adapter once and afterwards only feeds it new data.
 */
package com.almetra.listview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import app.itemloader.ItemTaskManager;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.almetra.config.ComponentConfig;
import com.almetra.listview.adapter.GridDefaultAdapter;
import com.almetra.listview.adapter.GridProductAdapter;
import com.almetra.listview.adapter.ObjectListAdapter;

import java.util.List;
import java.util.Stack;

@SuppressLint("ValidFragment")
public class GridViewFragment extends BaseListviewFragment {

    private final String tag2 = "GridViewFragment";
    GridView gridView = null;
    RelativeLayout noItemLayout = null;
    View progressBar = null;
    ObjectListAdapter adapter = null;
    /**
     * Starts at 3 columns and is replaced in onActivityCreated from page config or the launching
     * intent.
     */
    private int columnCount = 3;

    public GridViewFragment() {
    }

    public GridViewFragment(ComponentConfig compConfig, Context context, Intent intent) {
        super(compConfig, context, intent);
        // brandId is set only when the intent carries the extra; otherwise the inherited value
        // stays.
        if (intent.hasExtra("brand_id")) {
            brandId = intent.getStringExtra("brand_id");
        }
    }

    @Override
    protected void showLoginRequired() {

    }

    @Override
    protected void showLoading() {
        new GridShowTask(this).execute();
    }

    @Override
    protected void showError() {
        // noItemResult is set before the task starts, so the flag is already in place when the
        // empty layout appears.
        noItemResult = true;
        new ShowNoResultTask(this).execute();
    }

    @Override
    public void loadItems(boolean firstTime) {
        requestList(firstTime);
    }

    @Override
    protected void loadMore() {
        if (visible) {
            // Fetches only when some ordered ids still lack objects, or when nothing is loaded
            // yet. For example, 30 ids with 12 objects loaded triggers a fetch, but 30 with 30
            // does not.
            if ((listOrdering.size() != itemsObjectDict.size()) || itemsObjectDict.size() == 0) {
                List<String> visibleElement = new Stack<String>();
                Log.i("GridViewFragment", "grid visible first : " + gridView.getFirstVisiblePosition() + " Last :"
                        + gridView.getLastVisiblePosition());
                // Visible positions can run past the ordering's end. With first 0, last 8 and only
                // 5 ids, the bound check sends just positions 0 to 4.
                for (int i = gridView.getFirstVisiblePosition(); i <= gridView.getLastVisiblePosition(); i++) {
                    if (i < listOrdering.size()) {
                        visibleElement.add(listOrdering.get(i));
                    }
                }
                if (visibleElement.size() > 0) {
                    // A pending reload with no adapter yet shows the progress state first.
                    if (needReload && adapter == null) {
                        clearState();
                    }
                    // This fragment is passed as the receiver of the task's results, and the task
                    // is kept in itemTask.
                    itemTask = ItemTaskManager.startTask(page.pageId, visibleElement, this);
                }

            }
        }
    }

    @Override
    protected void clearState() {
        new GridProgressTask(this).execute();
    }

    @Override
    protected void showEmpty() {
        // The adapter is built on the first call only. Later calls hand the existing adapter the
        // current ordering and objects.
        if (adapter == null) {
            // The extras go onto launchIntent before the adapter is built, because the adapter
            // receives that intent.
            launchIntent.putExtra("GRID_COLUMN_COUNT", columnCount);
            if (intent.hasExtra("NO_TITLE")) {
                launchIntent.putExtra("NO_TITLE", intent.getBooleanExtra("NO_TITLE", false));
            }
            // Only the product_page component gets the product adapter; every other component id
            // gets the default one.
            if (page.componentId.equals("product_page")) {
                adapter = new GridProductAdapter(context, listOrdering, itemsObjectDict, launchIntent, page);
            } else {
                adapter = new GridDefaultAdapter(context, listOrdering, itemsObjectDict, launchIntent, page);
            }
            gridView.setAdapter(adapter);
        } else {
            Log.d(tag2, "doUpdateItemListAndObjectDict : " + listOrdering.toString());
            adapter.updateData(listOrdering, itemsObjectDict);
            // A hidden fragment updates the adapter's data without asking the grid to redraw.
            if (visible) {
                adapter.notifyDataSetChanged();
            }
        }

        // needReload clears only once at least one object is loaded, so an empty result leaves it
        // set.
        if (itemsObjectDict.size() > 0) {
            needReload = false;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(tag2, "onCreateView");

        View grid = inflater.inflate(LayoutIds.almetra_grid_fragment_layout, container,
                false);
        return grid;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.d(tag2, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        progressBar = getView().findViewById(ViewIds.progressBar1);
        noItemLayout = (RelativeLayout) getView().findViewById(ViewIds.relative_no_item);
        gridView = (GridView) getView().findViewById(ViewIds.gridview);
        gridView.setOnScrollListener(new com.b.a.b.f.c_2(com.b.a.b.g_2.a(), true, true, scrollListener));
        gridView.setOnItemClickListener(new GridItemClickListener(this));
        gridView.setOnItemLongClickListener(new GridItemLongClickListener(this));

        // column count from the page layout, overridable by the launching intent
        if (page.properties.myPageConfig.gridFixColumnNum.length() > 0) {
            // A non-empty config value must be a plain integer such as "4", or parseInt throws.
            // Only an empty string falls back to 3.
            columnCount = Integer.parseInt(page.properties.myPageConfig.gridFixColumnNum);
        } else {
            columnCount = 3;
        }
        if (intent.hasExtra("GRID_COLUMN_COUNT")) {
            // The intent extra wins over page config. For example, config "4" with an intent value
            // of 2 gives 2 columns.
            columnCount = intent.getIntExtra("GRID_COLUMN_COUNT", columnCount);
        }
        gridView.setNumColumns(columnCount);

        // If the adapter already exists when the view is recreated, the new grid is reattached to
        // it.
        if (adapter != null) {
            gridView.setAdapter(adapter);

        }
    }

}
