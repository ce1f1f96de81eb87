/*
 * Shows one album's photos as a grid and opens a pager on the tapped photo. On resume it binds the
 * cached or stored item JSON, then requests the list from the server; onSuccess stores that reply
 * and rebuilds from the store. loadAlbumItems turns each item into a PhotoGalleryObject in a
 * single album and into a ListviewObject keyed by id, while itemIds keeps their order.
 * updateAdapter then posts AdapterUpdateRunnable to bind them on the main thread. The helper
 * runnables read and replace itemIds, listItems, adapter, columnCount and loadingEnabled directly,
 * so these fields are package-private.
 */
package com.almetra.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import app.resources.LayoutIds;
import app.resources.StringIds;
import com.obdavel.loader.LoadRequest;
import com.obdavel.loader.Priority;
import com.almetra.base.BaseDetailActivity;
import com.almetra.callbacks.Loadable;
import com.almetra.listview.ListviewObject;
import com.almetra.storage.AldanoApp;
import app.itemloader.ItemJsonStore;
import app.itemloader.ItemLoaderManager;
import urls.UrlCreator;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;
import java.util.Stack;

import org.json.JSONObject;

public class GalleryActivity extends BaseDetailActivity implements Loadable
{
	/**
	 * Replaced by a new list on each changed load rather than cleared.
	 */
	private ArrayList<AlbumGalleryObject> albumObjects = new ArrayList<AlbumGalleryObject>();
	/**
	 * Null until the first AdapterUpdateRunnable creates it; onItemLoaded only stores its entry
	 * while it is set.
	 */
	GalleryAdapter adapter = null;
	boolean loaded = false;
	
	/**
	 * Grid order: adapter position n is itemIds.get(n). onItemClick uses the same index to pick
	 * the id and the pager start page.
	 */
	List<String> itemIds = new Stack<String>();
	/**
	 * Cell data keyed by item id. loadAlbumItems replaces entries but never removes ids that drop
	 * out of the list, so a cell is drawn only for ids present in itemIds.
	 */
	Dictionary<String,ListviewObject> listItems = new Hashtable<String,ListviewObject>();
	
	/**
	 * Set only by onActivityResult, and only when the returned index is above zero.
	 */
	private Intent lastIntent = null;//for apply last listview position
	
	/**
	 * Used both for setNumColumns and by the adapter to size square cells.
	 */
	int columnCount = 3;
	int itemLayoutStyle = LayoutIds.almetra_item_gridview_style_default;
	
	private String itemId = "";
	/**
	 * JSON text of the last list built; an identical list skips the rebuild.
	 */
	private String lastListJson = "";
	
	/**
	 * Loads item JSON and, when it differs from the last list, rebuilds itemIds, the album and
	 * listItems in item order, then posts an adapter update. With cacheOnly true it prefers the
	 * AldanoApp attribute under itemId and stays silent on a null or first-empty result; with
	 * false it reads the store that onSuccess has just written and reports emptiness.
	 */
	private void loadAlbumItems(boolean cacheOnly) throws Exception
	{
		List<JSONObject> items = new Stack<JSONObject>();
		// use the cached list when allowed, otherwise the stored component items
		if(AldanoApp.getAttribute(this.itemId) != null && cacheOnly){
			items = (List<JSONObject>) AldanoApp.getAttribute(this.itemId);
		}else{
			items = ItemJsonStore.getComponentItems(this.itemId, getPageSettings().applayoutId);
		}
		
		if(items != null){
			// An empty list ("[]" differs from the initial "") empties the grid and, when it is the
			// server's reply, shows the no-photo message. A repeat of an empty list shows it too.
			if(!this.lastListJson.equals(items.toString())){
				this.lastListJson = items.toString();
				this.albumObjects = new ArrayList<AlbumGalleryObject>();
				this.itemIds = new Stack<String>();
				
				for(int j=0;j<items.size();j++){
					try{
						// An item whose id cannot be read gets the same fallback id used as its
						// cell key below, so positions stay aligned with the album.
						this.itemIds.add(items.get(j).get("id").toString());
					}catch(Exception e){
						this.itemIds.add(Utilities.JsonUtils.optString("id", items.get(j)));
					}
				}
				
				// A single album holds every photo. onItemClick always passes
				// albumObjects.get(0).
				AlbumGalleryObject album = new AlbumGalleryObject();
				this.albumObjects.add(album);
				// Field mapping per item: id to description, thumb to location and to the cell
				// title, image to thumbnailUrl (the pager's URLs), desc to imageUrl (the pager's
				// caption) and to the cell region, name to province.
				for(int i=0;i<items.size();i++){
					JSONObject item = items.get(i);
					String itemId = Utilities.JsonUtils.optString("id", item);
					PhotoGalleryObject photo = new PhotoGalleryObject();
					photo.setDescription(Utilities.JsonUtils.optString("id", item));
					photo.setLocation(Utilities.JsonUtils.optString("thumb", item));
					photo.setThumbnailUrl(Utilities.JsonUtils.optString("image", item));
					photo.setImageUrl(Utilities.JsonUtils.optString("desc", item));
					album.addPhoto(photo);
					
					ListviewObject listItem = new ListviewObject();
					listItem.setRegion(Utilities.JsonUtils.optString("desc", item));
					listItem.setTitle(Utilities.JsonUtils.optString("thumb", item));
					listItem.setProvince(Utilities.JsonUtils.optString("name", item));
					
					// An explicit remove then put replaces an entry left by an earlier load or by
					// onItemLoaded.
					if(this.listItems.get(itemId) != null)
						this.listItems.remove(itemId);
					this.listItems.put(itemId, listItem);
				}
				
				this.updateAdapter();
				// With cacheOnly true, an empty first result stays silent and the server reply
				// decides.
				if(items.size() == 0 && !cacheOnly)
					this.showEmptyMessage();
			}else if(items.size() == 0){
				this.showEmptyMessage();
			}
		}else if(!cacheOnly){
			this.showEmptyMessage();
		}
	}
	
	private void showEmptyMessage(){
		runOnMainThread(new NoPhotoRunnable(this));
	}
	
	/**
	 * Queues a high-priority load for this album. The tag_list extra is how onSuccess recognises
	 * the reply as the item list. Called from onResume and, through LoadPhotosRunnable, from
	 * load().
	 */
	final void requestItemList()
	{
		String url = UrlCreator.buildGalleryImageUrl(this.itemId);
		Log.d("GalleryActivity", url);
		
		Bundle dataBundle = new Bundle();
		dataBundle.putBoolean("tag_list", true);
	    LoadRequest loadRequest = getLoaderConfig().load(url, dataBundle, Priority.HIGH, this, false, null, false);     
	    loaders.add(loadRequest);
	}
	
	final void updateAdapter()
	{
		// Whether the adapter is created or refreshed is decided inside AdapterUpdateRunnable.
		runOnMainThread(new AdapterUpdateRunnable(this));
	}
	
	/**
	 * Re-selects the first visible cell saved by onItemClick. Skipped for index 0 or a grid of
	 * one cell. Exceptions are swallowed, including a null lastIntent.
	 */
	final void restoreScrollPosition() {
		try{
			if(getListView() != null &&
					this.lastIntent.getExtras()
					.getInt("listview_last_index", 0) > 0
					&& getListView().getAdapter().getCount() > 1){
				getListView().setSelection(this.lastIntent.getExtras()
						.getInt("listview_last_index", 0));
			}
		}catch(Exception e){}
	}
	
	private void loadInBackground()
	{
		// Each call starts a new thread; nothing joins or cancels it.
		Thread backThread = new Thread(new LoadPhotosRunnable(this));
		 backThread.start();
	}

	@Override
	protected void setupButtons() {
		refreshTopBarBackground();
		// A title image takes precedence over title text; with both blank, neither is set.
		if(getPageSettings().properties.myPageConfig.pageTitleImageId.trim().length() > 0){
			setLogoFromKey(getPageSettings().properties.myPageConfig.pageTitleImageId);
		}else if(getPageSettings().properties.myPageConfig.pageTitleName.trim().length() > 0){
			setTitle(getPageSettings().properties.myPageConfig.pageTitleName);
		}
	}
	
	@Override
	public void onItemLoaded(long eventId) {
		dismissProgress();
		// %d takes the long eventId, so 42 gives "item_id = 42".
		List<Dictionary<String,Object>> returns = AldanoApp.getAnalyticsSdk().query("item", String.format("item_id = %d",eventId), null);
		if(returns != null){
			int total = returns.size();
			try{
				
				if(total > 0){
					String appLayout = getPageSettings().componentId;
					String itemId = "" + eventId;
					
					Dictionary<String,Object> event = returns.get(0);
					JSONObject itemDetail = new JSONObject(event.get("result").toString());
					
					ListviewObject newItem = new ListviewObject();
					try{
						newItem.setTitle(itemDetail.getJSONObject("default_info").getString("image_thumb"));
					}catch(Exception e){
						
					}
					
					String type = itemDetail.getString("type");
					// Type 2: the postal code is the formatted period from detail.period_display
					// with start and end, skipped on any error; the region is the name.
					if(type.equals("2")){
						try{
							String periodDisplay = itemDetail.getJSONObject("detail").getString("period_display");
							newItem.setPostalCode(Utilities.TimeSpan.formatDateRange(periodDisplay, 
									Utilities.JsonUtils.optString("start", itemDetail), 
									Utilities.JsonUtils.optString("end", itemDetail)));
						}catch(Exception e){}
						
						newItem.setRegion(itemDetail.getString("name"));
					}else if(type.equals("1")){
						newItem.setProvince(itemDetail.getString("brand_name"));
						newItem.setPostalCode(itemDetail.getString("name"));
						newItem.setRegion(itemDetail.getJSONObject("detail").getString("discount_display"));
					}else if(type.equals("101")){
						if(itemDetail.get("detail") != null){
							JSONObject detail = itemDetail.getJSONObject("detail");
							String address = Utilities.JsonUtils.optString("address", detail);
							String phone = Utilities.JsonUtils.optString("tel", detail);
							newItem.setRegion(itemDetail.getString("name"));
							
							if(phone.trim().length() > 0){
								String addressDisplay = String.format("Address : %s", address);
								newItem.setPostalCode(addressDisplay);
							}
						}
					}else if(type.equals("5")){
						if(itemDetail.get("detail") != null){
							JSONObject detail = itemDetail.getJSONObject("detail");
							String address = Utilities.JsonUtils.optString("address", detail);
							String phone = Utilities.JsonUtils.optString("tel", detail);
							newItem.setRegion(itemDetail.getString("name"));
						}
					}else{
						newItem.setRegion(itemDetail.getString("brand_name"));
						newItem.setPostalCode(itemDetail.getString("name"));
					}
					
					newItem.setPhone(itemId);
					newItem.setStreet(type);
					
					if(adapter != null){
						// updateData receives the same list and dictionary this method writes
						// into, so the put below is read by later getView calls without another
						// update.
						adapter.updateData(this.itemIds, this.listItems);
						if(this.listItems.get(itemId) != null)
							this.listItems.remove(itemId);
						this.listItems.put(itemId, newItem);
					}
				}
			}catch(Exception e){}
		}
	}
	
	@Override
	public void onSuccess(LoadRequest request, String response){
		super.onSuccess(request, response);
		dismissProgress();
		
		try{
			if(request.extras.getBoolean("tag_list", false)){
				ItemLoaderManager.saveComponentItems(this.itemId, getPageSettings().applayoutId, response);
	        }else if(request.extras.getBoolean("tag_detail", false)){
	        }
		}catch(Exception e){
			if(e.getMessage() != null)
				Log.d("onHttpLoaderSuccess Error ", e.getMessage());
			else
				Log.d("onHttpLoaderSuccess Error ", "maybe null bundle exeption error"); 
		}
		
		//processing json return data
		
		dismissProgress();
		
		try{
			JSONObject result = new JSONObject(response);
			String errorCode = Utilities.JsonUtils.optString("error_code", result);
			String errorMsg = Utilities.JsonUtils.optString("error_msg", result);
			
			// Any code other than "0" ends here: 2012 and 2013 post ReloadRunnable2, other codes
			// post ToastRunnable with error_msg.
			if(!errorCode.equals("0")){
				if(errorCode.equals("2013") || errorCode.equals("2012")){
					runOnMainThread(new ReloadRunnable2(this));
					
					return;
				}else{
					runOnMainThread(new ToastRunnable(this, errorMsg));
					
					return;
				}
			}
			
			if(request.extras.getBoolean("tag_list", false)){
				loadAlbumItems(false);
	        }
		}catch(Exception e){
				dismissProgress();
		}
	}

	@Override
	public void load() {
		showProgress(getResources().getString(StringIds.app_name), getResources().getString(StringIds.default_listview_item_waiting_text));
		loadInBackground();
	}

	@Override
	public void onRightButtonClick() {
	}

	@Override
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);
		if (data != null) {
			try{
				if(data.getExtras().getInt("listview_last_index", 0) > 0){
					this.lastIntent = data;
					restoreScrollPosition();		
				}
			}catch(Exception e){}
		}
	}

	@Override
	protected void initData() {
		
	}
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		setContentView(LayoutIds.almetra_gallery_layout);
		super.onCreate(savedInstanceState);
		
		this.setupButtons();
		this.initData();
		
		// Without this extra, itemId keeps its initial value for every lookup and URL.
		if(getIntent() != null && getIntent().hasExtra("detail_page_item_id"))
			this.itemId = getIntent().getStringExtra("detail_page_item_id");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// AdapterUpdateRunnable clears loadingEnabled after each bind. While the flag holds,
		// resume shows progress and binds the cached list first; both branches then request a
		// fresh list.
		if (loadingEnabled) {
			try {
				showProgress(getResources().getString(StringIds.app_name), getResources().getString(StringIds.default_listview_item_waiting_text));
				loadAlbumItems(true);
				requestItemList();
			} catch (Exception e) {
				Toast.makeText(getActivityContext(), "ListviewActivity error onCreate function", Toast.LENGTH_SHORT).show();
			} 
		} else {
			requestItemList();
		}
    }
	

	@Override
	protected void onItemClick(int position) {
		
		// Stays 0 if the list view cannot be read.
		int fisrtVisibleIndex = 0;
		try{
			fisrtVisibleIndex = this.getListView().getFirstVisiblePosition();
		}catch(Exception e){}
		
		Intent intent = new Intent();
	    intent.putExtra("parent_navbar_bg", getTopBarBgUrl());
	    intent.putExtra("is_detail_page", true);
	    intent.putExtra("listview_last_index",fisrtVisibleIndex);
	    intent.putExtra("detail_page_item_id", this.itemIds.get(position));
	    intent.putExtra("detail_page_type_id", "400");
	   
	    intent.putExtra("list_index_selected", position);
	    
	    Bundle extras = new Bundle();
	    extras.putParcelable("passed_object", this.albumObjects.get(0));
	    
	    intent.putExtras(extras);
	    startDetailPage(getPageSettings().pageId, intent);
	}
	
	@Override
	public void requestConfigReload() {
		
	}

	@Override
	protected void onItemLongClick(int index) {
		
	}

	@Override
	protected void onSearch(String message) {
		
	}

	
}
