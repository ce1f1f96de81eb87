/*
 * Shows a configurable list page. onCreate sets the layout and restores any category filters
 * passed in, then calls setupButtons and initData. initData picks a highlight, grid or list
 * fragment from the page config and hands it the current category ids and search text.
 * onItemClicked routes taps to a detail page, an external link or a product page, based on the
 * item's street code and the component id. Results with request code 209 rebuild the comma-joined
 * category ids and search text and call load(), which reloads the fragment chosen by the component
 * id.
 */
package com.almetra.luckydraw;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.af;
import android.util.Log;
import android.widget.Toast;

import com.almetra.base.TopNavigationBase;
import com.almetra.callbacks.Loadable;
import com.almetra.config.ComponentConfig;
import com.almetra.highlight.HighlightFragment;
import com.almetra.listview.BaseListviewFragment;
import com.almetra.listview.GridViewFragment;
import com.almetra.listview.ListViewFragment;
import com.almetra.listview.ListviewCallback;
import com.almetra.listview.ListviewObject;
import com.almetra.listview.NotificationListViewFragment;
import com.almetra.listview.WalletListViewFragment;
import com.almetra.objects.FilterObject;
import com.almetra.storage.AldanoApp;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import java.util.ArrayList;

public class LuckyDrawActivity extends TopNavigationBase implements Loadable, ListviewCallback{
	
	/**
	 * Static, so across the whole process it holds the component id of the most recently
	 * initialized instance.
	 */
	public static String currentPageType = "";
	
	private final String tag ="LuckyDrawActivity";
	private NotificationListViewFragment notificationFragment;
	private WalletListViewFragment walletList;
	private BaseListviewFragment contentView;
	/**
	 * Filter list sent to the category popup and read back from its result; only entries whose
	 * selected flag is the string "true" contribute to categoryIds.
	 */
	protected ArrayList<FilterObject> selectedFilters=new ArrayList<FilterObject>();
	/**
	 * Comma-joined ids of the selected filters, empty when none is selected; it is copied into the
	 * fragment's cateStr.
	 */
	private String categoryIds = "";
	private String searchText = "";
	
	@Override
	protected void setupButtons() {
		refreshTopBarBackground();
		
        // A blank or whitespace-only image key leaves the right button image unchanged.
        if(getPageSettings().properties.myPageConfig.filterBtnNormalImageId.trim().length()>0) setRightImageFromKey(getPageSettings().properties.myPageConfig.filterBtnNormalImageId);
        // A title image takes precedence over the text title; if both are blank, neither is set.
        if (getPageSettings().properties.myPageConfig.pageTitleImageId.trim().length() > 0) {
            setLogoFromKey(getPageSettings().properties.myPageConfig.pageTitleImageId);
        } else if (getPageSettings().properties.myPageConfig.pageTitleName.trim().length()>0) {
        	setTitle(getPageSettings().properties.myPageConfig.pageTitleName);
        }
	}

	@Override
	public void onItemClicked(ListviewObject item, ComponentConfig component) {
		// Taps with a null item or component are ignored.
		if(item == null || component == null) return;
		
		// The street value picks the route. Every route except the link route uses the item's
		// phone value as the target item id.
		if (item.getStreet().equals("101")) {
			// Brand and event detail pages open only when their page guid exists in config;
			// otherwise the tap does nothing.
			if (AldanoApp.getConfigString("brand_detail_page_guid")!=null) {
				String detail_page_item_id = item.getPhone();
    			Intent intent = new Intent();
    			intent.putExtra("brand_detail_id", detail_page_item_id);
    			this.startDetailPage(AldanoApp.getConfigString("brand_detail_page_guid"),intent);
			}
		} else if (item.getStreet().equals("5")) {
			if (AldanoApp.getConfigString("event_detail_page_guid")!=null) {
				
				String detail_page_item_id = item.getPhone();
    			Intent intent = new Intent();
    			intent.putExtra("event_detail_id", detail_page_item_id);
    			this.startDetailPage(AldanoApp.getConfigString("event_detail_page_guid"),intent);
			}
		} else if (item.getStreet().equals("400")) {
			Intent intent = new Intent();
			intent.putExtra("detail_page_item_id", item.getPhone());
    		intent.putExtra("is_gallery_detail_page",true);
    		intent.putExtra("detail_page_type_id", "401");
    		// This second intent carries only the type and applayout id so AldanoApp.resolvePageId
    		// can choose the target page; it is never started itself.
    		Intent temp = new Intent();
    		temp.putExtra("type", item.getStreet());
    		temp.putExtra("applayout_id", item.getMemo());
    		String pageId = AldanoApp.resolvePageId(temp);
    		this.startDetailPage(pageId,intent);
		} else if (item.getStreet().equals("16") && item.getType().equals("link_from_list")) {
			// Any failure while parsing or starting the view intent is caught and shown as a
			// toast.
			try {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(item.getServiceArea()));
				getActivityContext().startActivity(i);
			} catch(Exception e) {
				Toast.makeText(getActivityContext(), "Can not open link.", Toast.LENGTH_SHORT).show();
				Log.d(tag, "error : " + e.getMessage());
			}
		} else if (component.componentId.equals("product_category_page")) {
			try {
				// This local list shadows the field, so a category tap does not change this page's
				// own filters.
				ArrayList<FilterObject> selectedFilters=new ArrayList<FilterObject>();
				FilterObject categoryType = new FilterObject();
				categoryType.setName(item.getCity());
				categoryType.setId(item.getPhone());
				categoryType.setSelected("true");
				selectedFilters.add(categoryType);
				
				Intent intent = new Intent();
				intent.putParcelableArrayListExtra("popup_category_obj", selectedFilters);
				this.startDetailPage(getPageSettings().properties.myPageConfig.productComponentId,intent);
			} catch(Exception e) {
				Toast.makeText(getActivityContext(), "Can not open link.", Toast.LENGTH_SHORT).show();
				Log.d(tag, "error : " + e.getMessage());
			}
		} else {
			try {
				// Items whose isVisible is false are ignored.
				if(item.isVisible()){
    	    		String detailPageItemId = item.getPhone();
    	    		String detailPageTypeId = item.getStreet();
    	    		String detailPageApplayoutId = item.getMemo();
    	    		// A blank item applayout id falls back to this page's applayout id.
    	    		if(detailPageApplayoutId.trim().length() == 0){
    	    			detailPageApplayoutId = getPageSettings().applayoutId;
    	    		}
    	    		Intent intent = new Intent();
    	    		intent.putExtra("parent_navbar_bg", this.getTopBarBgUrl());
    	    		intent.putExtra("is_detail_page",true);
    	    		intent.putExtra("detail_page_item_id",detailPageItemId);
    	    		intent.putExtra("detail_page_type_id", detailPageTypeId);
    	    		// Wallet pages also pass their own applayout id under
    	    		// force_applayotu_id_analytic.
    	    		if(getPageSettings().componentId.equals("my_wallet_page")){
    	    			intent.putExtra("force_applayotu_id_analytic", getPageSettings().applayoutId);
    	    		}
    	    		intent.putExtra("detail_applayout_id", detailPageApplayoutId);
    	    		// The detail view opens on this same page id, with is_detail_page set to true.
    	    		this.startDetailPage(getPageSettings().pageId,intent);
    	    	}
			} catch(Exception e) {
				// Any exception in this branch, for example a null memo reaching trim(), ends in
				// an "Item not available" toast.
				Toast.makeText(getActivityContext(), "Item not available", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onRefresh() {}

	@Override
	public void load() {
		// The component id decides which fragment reloads. A fragment that is still null falls
		// back to contentView.
		if (getPageSettings().componentId.equals("notification_page") && notificationFragment!=null) {
			if (notificationFragment!=null) {
				Bundle extras = getIntent().getExtras();
				if (extras!=null && extras.containsKey("notification_id")) {
					// The notification id from the launching intent is handed to the fragment
					// before each reload.
					notificationFragment.notificationId = extras.getString("notification_id");
				}
				notificationFragment.reload();
			}
		}  else if (getPageSettings().componentId.equals("my_wallet_page") && walletList!=null) {
			if (walletList!=null) {
				walletList.reload();
			}
		} else {
			if (contentView != null) contentView.reload();
		}
	}

	@Override
	public void onItemLongClicked(ListviewObject item, ComponentConfig component) {}

	@Override
	protected void initData() {
		currentPageType = getPageSettings().componentId;
		String typeView = "";
		// Only product_page sets typeView to "17"; other pages pass an empty string.
		if(getPageSettings().componentId.equals("product_page")){
			typeView = "17";
		}
		Intent intent = new Intent();
		intent.putExtra("typeView", typeView);
		intent.putExtra("goDeailOnOneContent", true);
		
		String currentStyle = getPageSettings().properties.myPageConfig.componentStyle;
        // The checks run in this order. Highlight styles come first: default and horizontal get
        // HighlightFragment, and any other highlight style gets a 3-column grid. Next, information
        // pages get a 2-column grid when the device model equals a fixed value. Then a grid is
        // used when the style is the component id plus "_style_grid". Otherwise a list is used.
        if (currentStyle.contains("highlight_page")) {
        	if (currentStyle.equals("highlight_page_style_default") || currentStyle.equals("highlight_page_style_horizontal")) {
        		contentView = new HighlightFragment(getPageSettings(), getActivityContext() , intent);
	    	} else {
	    		intent.putExtra("GRID_COLUMN_COUNT", 3);
	    		contentView = new GridViewFragment(getPageSettings(), getActivityContext() , intent);
	    	}
		} else if(AldanoApp.deviceModel.equals("l0j5OkBpd4zbWJ3oLyUKnlAvonUw7mxi") && getPageSettings().componentId.contains("information_page")){
			intent.putExtra("GRID_COLUMN_COUNT", 2);
			contentView = new GridViewFragment(getPageSettings(), getActivityContext() , intent);
    	} else if (currentStyle.replace(getPageSettings().componentId, "").equals("_style_grid")) {
    		contentView = new GridViewFragment(getPageSettings(), getActivityContext() , intent);
    	} else  {
    		contentView = new ListViewFragment(getPageSettings(), getActivityContext() , intent);
    	}
		
		// Filters restored in onCreate reach the fragment here, because onCreate calls initData
		// only after reading the extras.
		contentView.cateStr = this.categoryIds;
		contentView.searchStr = this.searchText;
		
		BaseListviewFragment fragment = this.contentView;
		// Any exception in these calls is only logged and initData returns normally. contentView
		// stays assigned, so later load() calls still reach it.
		try {
	        
			af ft = g().a();
	        ft.a(ViewIds.frame_fragment, fragment);
	        ft.a();
	     
		} catch(Exception e) {
			Log.d(tag,e.getMessage());
		}
		
	}

	@Override
	public void requestConfigReload() {}

	@Override
	public void onRightButtonClick() {
		Intent intent = new Intent();
		intent.putExtra("popup_category_page", true);
		intent.putExtra("page_id", getPageSettings().pageId);
		// Current filters are sent only when the list is non-empty.
		if (selectedFilters!=null && selectedFilters.size()>0) {
			intent.putParcelableArrayListExtra("popup_category_obj", selectedFilters);
		}
		intent.putExtra("EXTRA_DETAIL_APPLAYOUT_ID", getPageSettings().applayoutId);
		// The popup opens on this same page id, marked by the popup_category_page extra.
		this.startDetailPage(getPageSettings().pageId, intent);
	}
	
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        try {
            // Only request code 209 is handled. Any exception inside, such as a null intent, is
            // swallowed, and fields already assigned keep their new values.
            if (requestCode == 209)
            {
            	Log.d(tag, "onActivityResult");
                
            	// Without popup_category_obj, the previous filter list is kept and joined again
            	// below.
            	if (intent.getExtras().containsKey("popup_category_obj")) {
                    selectedFilters = intent.getExtras().getParcelableArrayList("popup_category_obj");
                }

                // The search text is reset first, so a result without popup_category_search_str
                // clears it.
                searchText = "";
            	if (intent.getExtras().containsKey("popup_category_search_str")) {
                    searchText = intent.getExtras().getString("popup_category_search_str");
                }
            	
            	categoryIds = "";
                // Example: filters with ids 3 (selected "true"), 5 ("false") and 7 ("true") give
                // categoryIds "3,7".
                for (FilterObject item : selectedFilters) {
                	if (item.getSelected().equals("true")) {
                		if (categoryIds.length()>0) categoryIds += ",";
                		categoryIds += item.getId();
					}
                }

				// Reload with the new search text and category ids, even when both are blank.
				if (contentView != null){
					contentView.cateStr = categoryIds;
		    		contentView.searchStr = searchText;
					load();
				}
                
            }
        } catch (Exception ignored) {
        	
        }
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(LayoutIds.almetra_lucky_draw);
        super.onCreate(savedInstanceState);
        
        Bundle extras = getIntent().getExtras();
        // Filters passed in by a category tap (see onItemClicked) are joined into categoryIds the
        // same way as in onActivityResult.
        if (extras!=null && extras.containsKey("popup_category_obj")) {
        	selectedFilters = extras.getParcelableArrayList("popup_category_obj");
        	categoryIds = "";
            for (FilterObject item : selectedFilters) {
            	if (item.getSelected().equals("true")) {
            		if (categoryIds.length()>0) categoryIds += ",";
            		categoryIds += item.getId();
				}
            }
        }
        
        // setupButtons configures the top bar from page settings. initData must run after the
        // filter restore above so the fragment receives categoryIds.
        setupButtons();
    	initData();
	}
	
	@Override
	protected void onResume(){
		super.onResume();
	}

}
