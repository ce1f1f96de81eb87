/*
 * Shows a page's photo albums as a list or grid. initData picks the row layout and view mode from
 * the page style, and onResume queues a tag-list request. When that request succeeds, loadAlbums
 * rebuilds albumIds and albums from stored JSON. UpdateAdapterRunnable and NoResultRunnable then
 * apply the result through runOnMainThread, creating the ListObjectAdapter on first use. Tapping
 * an album with a nonzero rank opens a gallery detail page for its id.
 */
package com.almetra.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.bh;
import android.util.Log;
import android.widget.Toast;

import app.itemloader.ItemJsonStore;
import app.resources.LayoutIds;
import app.resources.StringIds;

import com.obdavel.loader.LoadRequest;
import com.obdavel.loader.Priority;
import com.almetra.adapter.ListObjectAdapter;
import com.almetra.base.BaseDetailActivity;
import com.almetra.base.ViewMode;
import com.almetra.callbacks.Loadable;
import com.almetra.listview.ListviewObject;
import com.almetra.objects.FilterObject;
import com.almetra.storage.AldanoApp;

import Utilities.JsonUtils;

import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;
import java.util.Stack;

import org.json.JSONObject;

import urls.UrlCreator;

public class AlbumGalleryActivity extends BaseDetailActivity implements Loadable {
    /**
     * Created by UpdateAdapterRunnable on the first update and reused afterwards through setData.
     */
    ListObjectAdapter adapter = null;
    boolean loaded = false;
    /**
     * Album ids in display order; positions passed to onItemClick index into this list.
     */
    List<String> albumIds = new Stack<String>();
    protected List<FilterObject> filters = new Stack<FilterObject>();
    /**
     * Album rows keyed by album id. loadAlbums adds and removes entries but does not replace the
     * table, whereas NoResultRunnable does.
     */
    Dictionary<String, ListviewObject> albums = new Hashtable<String, ListviewObject>();
    bh loadCallback = null;
    bh errorCallback = null;
    /**
     * String form of the last album list built; an identical list skips the rebuild.
     */
    private String lastAlbumsJson = "";

    /**
     * When fromMemoryCache is true, data stored under the page id in AldanoApp is preferred.
     * Otherwise the data is read from ItemJsonStore.
     */
    private void loadAlbums(boolean fromMemoryCache) throws Exception {
        List<JSONObject> ds = new Stack<JSONObject>();
        List<JSONObject> data;
        if(AldanoApp.getAttribute(getPageSettings().pageId) != null && fromMemoryCache) {
            data = (List<JSONObject>) AldanoApp.getAttribute(getPageSettings().pageId);
        } else {
            data = ItemJsonStore.getComponentItems(getPageSettings().componentId, getPageSettings().applayoutId);
        }

        if(data != null) {
            JSONObject current;
            // Unchanged data skips the rebuild entirely, and an unchanged empty list shows the
            // no-results message instead.
            if(!lastAlbumsJson.equals(data.toString())) {
                lastAlbumsJson = data.toString();
                // albumIds starts afresh, but albums keeps entries from earlier loads until they
                // are removed below.
                albumIds = new Stack<String>();
                for(int i = 0; i < data.size(); i++) {
                    current = data.get(i);
                    albumIds.add(JsonUtils.optString("id", current));

                    String label;
                    ListviewObject obj = new ListviewObject();
                    label = JsonUtils.optString("name", current);
                    // With name "Trip" and count "12", the rank becomes 12 and the label "Trip (
                    // 12 ) ". A count of "0" gives rank 0. A count that is not an integer throws
                    // out of loadAlbums.
                    if(JsonUtils.optString("count", current).length() > 0) {
                        int numPhotos = Integer.parseInt(JsonUtils.optString("count", current));
                        obj.setRank(numPhotos);

                        label += " ( ";
                        if(numPhotos == 0) {
                            label += "Empty";
                        } else {
                            label += numPhotos;
                        }
                        label += " ) ";
                    }
                    obj.setProvince(label);
                    // The album id is carried in the phone field, the layout id in memo and the
                    // thumbnail in title.
                    obj.setPhone(JsonUtils.optString("id", current));
                    obj.setMemo(JsonUtils.optString("applayout_id", current));
                    obj.setTitle(JsonUtils.optString("thumb", current));
                    // Only albums with a positive rank are kept; others are removed from both
                    // collections. When count is blank, the rank is whatever ListviewObject
                    // already holds.
                    if(obj.getRank() > 0) {
                        albums.put(JsonUtils.optString("id", current), obj);
                    } else {
                        albumIds.remove(obj.getPhone());
                        albums.remove(obj.getPhone());
                    }
                }
                updateAdapter();
            } else if(data.size() == 0) {
                showNoResults();
            }
        } else if(data == null) {
            showNoResults();
        }
    }

    private void showNoResults() {
        runOnMainThread(new NoResultRunnable(this));
    }

    private void requestTagList() {
        // The tag_list extra tells onSuccess to reload albums. The request is kept in loaders with
        // the other requests this page started.
        String searchUrl = UrlCreator.buildGalleryUrl(getPageSettings().applayoutId);

        Bundle requestExtras = new Bundle();
        requestExtras.putBoolean("tag_list", true);

        LoadRequest s = getLoaderConfig().load(searchUrl, requestExtras, Priority.HIGH, this, false, null, false);
        loaders.add(s);
        Log.w("Search text", searchUrl);
    }

    final void updateAdapter() {
        runOnMainThread(new UpdateAdapterRunnable(this));
    }

    @Override
    protected void setupButtons() {
        refreshTopBarBackground();
        // A title image key takes precedence over a title name; when both are blank, neither is
        // applied.
        if(getPageSettings().properties.myPageConfig.pageTitleImageId.trim().length() > 0) {
            setLogoFromKey(getPageSettings().properties.myPageConfig.pageTitleImageId);
        } else if(getPageSettings().properties.myPageConfig.pageTitleName.trim().length() > 0) {
            setTitle(getPageSettings().properties.myPageConfig.pageTitleName);
        }
    }

    @Override
    public void onSuccess(LoadRequest loaderTask, String response) {
        super.onSuccess(loaderTask, response);

        dismissProgress();
        try {
            JSONObject o = new JSONObject(response);
            // Any error_code other than "0" counts as an error. Codes 2013 and 2012 clear the
            // session and recheck login; other codes toast error_msg.
            String code = JsonUtils.optString("error_code", o);
            String description = JsonUtils.optString("error_msg", o);
            if(!code.equals("0")) {
                if(code.equals("2013") || code.equals("2012")) {
                    runOnMainThread(new ReloadRunnable(this));
                } else {
                    runOnMainThread(new ErrorToastRunnable(this, description));
                }
            } else {
                // The response is checked only for its error code. Albums are then read from
                // ItemJsonStore rather than the memory cache, and a failure there is ignored.
                if(loaderTask.extras.getBoolean("tag_list", false)) {
                    try {
                        loadAlbums(false);
                    } catch(Exception e) {
                    }
                }
            }
        } catch(Exception e) {
            dismissProgress();
        }
    }

    @Override
    public void load() {

    }

    @Override
    protected void onItemClick(int index) {
        // Looks up the album by the id at this position. A nonzero rank opens its detail page,
        // flagged as a gallery detail with type 401.
        if(albums.get(albumIds.get(index).toString()).getRank() != 0) {
            Intent pageIntent = new Intent();
            pageIntent.putExtra("detail_page_item_id", albumIds.get(index).toString());
            pageIntent.putExtra("is_gallery_detail_page", true);
            pageIntent.putExtra("detail_page_type_id", "401");
            startDetailPage(getPageSettings().pageId, pageIntent);
        } else {
            Toast.makeText(getActivityContext(), "No photo in this album.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onItemLongClick(int index) {
    }

    @Override
    protected void onSearch(String searchText) {
    }

    @Override
    protected void initData() {
        // Strips the page id from the component style. For example, page "p1" with style
        // "p1_style_grid" yields "_style_grid", which selects the grid layout.
        String catId = getPageSettings().properties.myPageConfig.componentStyle.replace(getPageSettings().pageId, "");
        boolean isListStyle = true;

        // A match on this device model string overrides the page style with a grid layout.
        if(AldanoApp.deviceModel.equalsIgnoreCase("l0j5OkBpd4zbWJ3oLyUKnlAvonUw7mxi")) {
            isListStyle = false;
            listItemLayout = LayoutIds.almetra_item_gridview_style_default_robinson;
        } else {
            // The stamp card page uses its own list layout with a transparent divider, whatever
            // its style.
            if(getPageSettings().pageId.equals("stamp_card_page")){
                isListStyle = true;
                listItemLayout = LayoutIds.almetra_item_listview_stampcard_style;
                if(getListView() != null){
                    getListView().setDivider(getResources().getDrawable(android.R.color.transparent));
                }
            }else if(catId.equals("_style_horizontal")) {
                isListStyle = true;
                listItemLayout = LayoutIds.almetra_item_listview_big_image_style;
            } else if(catId.equals("_style_grid")) {
                isListStyle = false;
                listItemLayout = LayoutIds.almetra_item_gridview_style_default;
                // Both branches set two columns, so gridFixColumnNum does not change the count.
                if(getPageSettings().properties.myPageConfig.gridFixColumnNum.length() > 0) {
                    gridColumns = 2;
                } else {
                    gridColumns = 2;
                }
            } else if(catId.equals("_style_list_right")) {
                isListStyle = true;
                listItemLayout = LayoutIds.almetra_item_listview_style_image_right;
            } else {
                isListStyle = true;
                listItemLayout = LayoutIds.almetra_item_listview_big_image_style;
            }
        }

        if(isListStyle) {
            setViewMode(ViewMode.LISTVIEW);
        } else {
            setViewMode(ViewMode.GRIDVIEW);
        }
    }

    @Override
    public void onRightButtonClick() {

    }

    @Override
    public void requestConfigReload() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate runs. initData runs before any load, so the view
        // mode and row layout are fixed when UpdateAdapterRunnable creates the adapter.
        setContentView(LayoutIds.almetra_album_gallery_layout);
        super.onCreate(savedInstanceState);

        setupButtons();

        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With autoLoad set, the network refresh is queued and cached albums are shown meanwhile
        // (none cached throws, after the request is queued). Otherwise only the refresh runs.
        // UpdateAdapterRunnable clears autoLoad.
        if(autoLoad) {
            try {
                showProgress(this.getResources().getString(StringIds.app_name), this.getResources().getString(StringIds.default_listview_item_waiting_text));
                requestTagList();
                loadAlbums(true);
            } catch(Exception e) {
                Toast.makeText(getActivityContext(), "ListviewActivity error onCreate function", Toast.LENGTH_SHORT).show();
            }
        } else {
            requestTagList();
        }
    }
}
