/*
 * Abstract base for pages that show items in a list, a grid or a sectioned list, with an optional
 * search box. onCreate calls initBackground, which looks up the views, colors the search box and
 * routes taps, long presses and search keys to the abstract onItemClick, onItemLongClick and
 * onSearch. onResume then attaches scroll listeners, and subclasses can react to scrolling coming
 * to rest through onScrollIdle.
 */
package com.almetra.base;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.almetra.nearby.PinnedSectionListView;

/**
 *
 * @category activity used to show data
 *
 */
public abstract class BaseDetailActivity extends TopNavigationBase{
	/**
	 * initBackground looks up either listView and gridView or pinnedListView, depending on the
	 * page; any field whose view is missing from the layout stays null.
	 */
	private ListView listView = null;
	private GridView gridView = null;
    private PinnedSectionListView pinnedListView = null;

	private LinearLayout searchBoxLayout = null;

    /**
     * Package-private so that SearchKeyListener can read the typed query; initBackground looks it
     * up only if a subclass has not assigned it already.
     */
    EditText searchText = null;

	/**
	 * Stored by setViewMode; it starts as LISTVIEW, but no visibility changes until setViewMode is
	 * called.
	 */
	private ViewMode viewMode = ViewMode.LISTVIEW;

	public boolean autoLoad = true;
	public int gridColumns = 3;
	public int listItemLayout = LayoutIds.almetra_item_listview_style_default;

    protected boolean loadImages = true;
    protected boolean pauseOnScroll = true;
    /**
     * Passed into every scroll listener that attachScrollListeners builds; the default calls
     * onScrollIdle when scrolling stops, and a replacement only takes effect at the next onResume.
     */
    protected AbsListView.OnScrollListener scrollListener = new LoggingScrollListener(this);



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBackground();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and builds new listener objects each time, so the current
        // imageLoader, flags and scrollListener values are used.
        attachScrollListeners();
    }

    protected void onScrollIdle() {
        // no-op by default
    }

    /**
     * Each non-null view gets its own listener built from imageLoader, loadImages, pauseOnScroll
     * and scrollListener; because a list view holds a single scroll listener, this replaces any
     * listener set earlier.
     */
    private void attachScrollListeners() {
        if (listView != null) {
            listView.setOnScrollListener(new com.b.a.b.f.c_2(imageLoader, loadImages, pauseOnScroll, scrollListener));
        }

        if (gridView != null) {
            gridView.setOnScrollListener(new com.b.a.b.f.c_2(imageLoader, loadImages, pauseOnScroll, scrollListener));
        }

        if (pinnedListView != null) {
            pinnedListView.setOnScrollListener(new com.b.a.b.f.c_2(imageLoader, loadImages, pauseOnScroll, scrollListener));
        }
    }


	@Override
	protected void initBackground(){
		super.initBackground();

        // is_detail_page counts as false when the intent has no extras or lacks that key.
        Bundle extras = getIntent().getExtras();
        boolean isDetailPage = false;
        if(extras != null){
            isDetailPage = extras.getBoolean("is_detail_page", false);
        }

        if(searchText == null) {
            searchText = (EditText) findViewById(ViewIds.seach_text);
        }
        // The key listener is attached only when a search box exists, whether it came from a
        // subclass or from the lookup above.
        if(searchText != null) {
            searchText.setOnKeyListener(new SearchKeyListener(this));
        }


		// On the nearby page, unless it is opened as a detail page, the view with id listview is
		// cast to PinnedSectionListView and the plain list and grid stay null; otherwise listview
		// and gridview are used.
		if(getPageSettings().componentId.equals("nearby_page") && !isDetailPage){
			if(pinnedListView == null) {
				pinnedListView = (PinnedSectionListView) findViewById(ViewIds.listview);
			}
		}else {
			if (listView == null) {
				listView = (ListView) findViewById(ViewIds.listview);
			}
			if (gridView == null) {
				gridView = (GridView) findViewById(ViewIds.gridview);
			}
		}

		searchBoxLayout = (LinearLayout) findViewById(ViewIds.list_view_search_box);

        // An empty or blank color keeps the layout's own background; any exception from the config
        // chain, a missing search box or an unparsable color is swallowed in the same way.
        try {
            if(getPageSettings().properties.myPageConfig.searchBoxColor.trim().length() > 0) {
                searchBoxLayout.setBackgroundColor(Utilities.ColorParser.parseRgbaColor(getPageSettings().properties.myPageConfig.searchBoxColor.trim()));
            }
        }catch(Exception e){}

		// All three view kinds pass only the adapter position to the same onItemClick and
		// onItemLongClick, so the callbacks alone do not show which view was touched.
		if (listView != null) {
			listView.setOnItemClickListener(new ListItemClickListener(this));
			listView.setOnItemLongClickListener(new ListItemLongClickListener(this));
		}

		if (gridView != null) {
			gridView.setOnItemClickListener(new GridItemClickListener(this));
			gridView.setOnItemLongClickListener(new GridItemLongClickListener(this));
		}

        if (pinnedListView != null) {
            pinnedListView.setOnItemClickListener(new PinnedItemClickListener(this));
            pinnedListView.setOnItemLongClickListener(new PinnedItemLongClickListener(this));
        }
	}

	@Override
	protected abstract void initData();
	@Override
	protected abstract void setupButtons();

	/**
	 * Called by SearchKeyListener with the search box text when Enter or D-pad center is pressed.
	 */
	protected abstract void onSearch(String text);

	protected abstract void onItemClick(int position);

	protected abstract void onItemLongClick(int position);

	/**
	 * Only listView and gridView are toggled, and pinnedListView is left alone; the mode is stored
	 * even when neither view exists.
	 */
	public void setViewMode(ViewMode viewMode){
		this.viewMode = viewMode;

		if(viewMode.equals(ViewMode.LISTVIEW)){
			if(getListView() != null){
				getListView().setVisibility(View.VISIBLE);
			}
			if(getGridView() != null) {
				getGridView().setVisibility(View.GONE);
			}
		}else{
			if(viewMode.equals(ViewMode.GRIDVIEW)){
				if(getListView() != null){
					getListView().setVisibility(View.GONE);
				}
				if(getGridView() != null) {
					getGridView().setVisibility(View.VISIBLE);
				}
			}
		}
	}

	public ViewMode getViewMode() {
		return viewMode;
	}

	public ListView getListView() {
		return listView;
	}

    public PinnedSectionListView getPinnedListView() {
        return pinnedListView;
    }

	public GridView getGridView() {
		return gridView;
	}
}
