package com.almetra.menu2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.almetra.card.BaseProductFragment;
import com.almetra.config.ComponentConfig;
import com.almetra.storage.AldanoApp;

import java.util.List;
import java.util.Stack;

/**
 * Fragment showing the insert list; the activity it is attached to must implement
 * InsertListListener.
 */
@SuppressLint("ValidFragment")
public class InsertListFragment extends BaseProductFragment implements com.almetra.menu2.OnInsertItemClickListener {

	LinearLayout container = null;
	ImageView logoView = null;
	ListView listView = null;
	List<String> pendingItems = new Stack<String>();
	Context context;
	List<String> items;
	List<String> paths;
	String url;
	Intent intent;
	String label;
	ComponentConfig menuData;
	LinearLayout anchorView;
	String tag;
	public InsertListListener listener;
	InsertListAdapter adapter;
	static Animation showAnimation = null;
	static Animation hideAnimation = null;
	boolean refreshing = false;
	boolean enabled = true;
	/**
	 * Selects placement in d(): 0 is full height, 1 is bottom right, 2 is vertically centred at
	 * the right, and 3 is below the anchor view; other values leave the layout unchanged.
	 */
	int layoutMode = 2;
	int itemHeight = 0;
	/**
	 * The number of rows the list is sized to show in layout modes 1 and 2.
	 */
	int visibleItemCount = 5;
	
	public InsertListFragment(Context ctx, List<String> items, List<String> detailItems, String url, Intent intent, String label, ComponentConfig menu, LinearLayout anchorView, String tag) {

		// call constructor
		super(intent);

		// save context
		this.context = ctx;

		// initialize item list
		this.items = items;

		// save additional info
		this.paths = detailItems;
		this.url = url;
		this.intent = intent;
		this.label = label;
		this.menuData = menu;
		this.anchorView = anchorView;
		this.tag = tag;
	}	
	
	/**
	 * The adapter is created or refreshed inside a Runnable passed to runOnUiThread, not on the
	 * calling thread.
	 */
	private void updateList() {
		
		// update the list
		i().runOnUiThread(new InsertListUpdater(this));
	}
	
	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// inflate the layout
    	View v = inflater.inflate(LayoutIds.almetra_menu_insertlist, container, false);
    	
    	return v;
	}
	
	public void reload() {
		
		// update list
		updateList();
	}

	@Override
	public void a(Activity activity) {
		
		super.a(activity);
		try {
            // Fails fast with a ClassCastException naming the activity when it does not implement
            // InsertListListener.
            listener = (InsertListListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement Listener");
        }
    }

	@Override
	public void d(Bundle savedInstanceState) {

		// call the base class
		super.d(savedInstanceState);

		// locate the list view
		listView = (ListView) p().findViewById(ViewIds.feed_listview);
		
		// The divider height is in pixels.
		listView.setDividerHeight(5);
		
		// define the height of a single item of the list
		this.itemHeight = (AldanoApp.gridHeight / 9);
		
		// calculate the height of show view
		int listHeight = this.itemHeight * visibleItemCount;
		
		if (this.layoutMode == 0) {
			
			// fill the list view to the height of the screen
			listView.getLayoutParams().height = AldanoApp.gridHeight;
		}
		else if (this.layoutMode == 1) {
			
			// place the insert list at the bottom right of the view
			listView.getLayoutParams().height = listHeight;

			// create new layout
			RelativeLayout.LayoutParams params  = new RelativeLayout.LayoutParams(AldanoApp.gridWidth, listHeight);
			// In mode 1 the list takes the full grid width.
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			listView.setLayoutParams(params);
		}
		else if (this.layoutMode == 2) {
			
			// place the insert list at the middle right of the view
			int listWidth = (int) ((float) AldanoApp.gridWidth * 8.0f / 10.0f);
			listView.getLayoutParams().height = listHeight;

			// create new layout
			RelativeLayout.LayoutParams params  = new RelativeLayout.LayoutParams(listWidth, listHeight);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			listView.setLayoutParams(params);
		}
		else if (this.layoutMode == 3) {
			
			// place the list below (stretch) the top corner view
			int listWidth = (int) ((float) AldanoApp.gridWidth * 8.0f / 10.0f);

			// create new layout
			RelativeLayout.LayoutParams params  = new RelativeLayout.LayoutParams(listWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			// anchorView must be non-null and be a sibling with an id for BELOW to place the list
			// under it.
			params.addRule(RelativeLayout.BELOW, this.anchorView.getId());
			listView.setLayoutParams(params);
		}
	}

	@Override
	public void onInsertItemClick(int index) {
	}

	/**
	 * Each call reloads the list: the first creates the adapter and later ones refresh it.
	 */
	@Override
	public void q() {
		
		// call the base class
		super.q();
		
		// refresh the view
		this.reload();
	}
}
