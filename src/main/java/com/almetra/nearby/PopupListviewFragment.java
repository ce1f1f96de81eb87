/*
 * Popup list screen whose row order comes from the "listOrdering" string array extra; each row's
 * details are loaded only when it becomes visible. onCreate sets up the views, the background
 * image and the scroll and click listeners, and then shows the empty state or starts a ReloadTask.
 * loadVisibleItems starts an ItemTaskManager task for the visible ids, and onItemRowsLoaded merges
 * loaded rows into itemsById and calls reloadItems when something changed. displayListviewAdapter
 * creates the DefaultAdapter or passes it the current data. A click puts the chosen row on the
 * intent and passes that intent to updateTopIntent.
 */
package com.almetra.nearby;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import Utilities.JsonUtils;
import Utilities.ListviewBuilder;
import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.almetra.listview.ListviewObject;
import com.almetra.listview.adapter.DefaultAdapter;
import com.almetra.listview.adapter.ObjectListAdapter;
import com.almetra.storage.AldanoApp;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import app.itemloader.ItemTaskCallback;
import app.itemloader.ItemTaskManager;
import app.itemloader.ListItemCallback;
import app.page.BasePageActivity;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;
import java.util.Stack;

import org.json.JSONObject;

public class PopupListviewFragment extends BasePageActivity {
  protected String logTag = "PopupListviewFragmentActivity";

  ListView listView = null;
  RelativeLayout emptyView = null;
  View progressView = null;
  ObjectListAdapter listAdapter = null;

  /**
   * Row ids in display order; list position i shows listOrdering[i]. onCreate replaces it with the
   * intent extra when that extra is present.
   */
  protected ArrayList<String> listOrdering = new ArrayList<String>();
  /**
   * Details loaded so far, by id; when its size differs from listOrdering's, loadVisibleItems
   * knows rows are still missing.
   */
  protected Hashtable<String, ListviewObject> itemsById = new Hashtable<String, ListviewObject>();

  /**
   * Handle of the most recently started item task; each new task overwrites it.
   */
  protected ItemTaskCallback pendingRequest = null;

  /**
   * Stays true until a click or an adapter pass with at least one item; together with a null
   * adapter it decides whether the progress view is shown.
   */
  protected boolean firstLoad = true;
  protected boolean noMoreItems = false;

  /**
   * Carries the DEFAULT_IMAGE extra to the adapter.
   */
  protected Intent intentData = new Intent();

  /**
   * Holds the latest ReloadTask; reloadItems cancels it before starting another, so only the
   * newest one runs.
   */
  protected ReloadTask loadTask = null;

  com.b.a.b.d_2 imageLoader10;

  private void addPopupExtras() {
    // Sends a new intent with a fixed is_favorite extra to updateTopIntent; onBackPressed calls
    // this after its super call.
    Intent intent = new Intent();
    intent.putExtra("is_favorite", "ting");

    updateTopIntent(intent);
  }

  protected void onListViewItemClick(int index) {
    Log.d(logTag, " onListViewItemClick : " + index);
    this.firstLoad = false;
    // The row is looked up through listOrdering; a row whose details have not loaded yet puts
    // null.
    getIntent().putExtra("popup_listview_object_clicked", itemsById.get(listOrdering.get(index)));
    updateTopIntent(getIntent());
  }

  /**
   * A null result shows the empty state. Each row's "result" JSON is stored when its id is new or
   * its object differs from the stored one. reloadItems runs once, and only when something
   * changed; for example, one unchanged row plus one new row gives a single reload. An exception
   * stops the remaining rows and skips the reload.
   */
  public void onItemRowsLoaded(List<Dictionary<String, Object>> results) {
    if (results != null) {
      try {
        JSONObject json;
        boolean isChanged = false;
        for (Dictionary<String, Object> item : results) {

          json = new JSONObject(item.get("result").toString());
          String id = JsonUtils.optString("id", json);

          ListviewObject obj = ListviewBuilder.buildListviewObject(json);
          ListviewObject existing = this.itemsById.get(id);
          if (existing != null) {
            if (!existing.isSameAs(obj)) {
              this.itemsById.put(id, obj);
              isChanged = true;
            }
          } else {
            this.itemsById.put(id, obj);
            isChanged = true;
          }
        }

        if (isChanged)
          this.reloadItems();
      } catch (Exception e) {
        Log.e(logTag, "error : " + e.getMessage());
      }
    } else {
      showEmptyTask();
    }
  }

  @Override
  public void onItemsFailed(List<String> failIds, Exception e) {

    // Only logs; the failed ids stay missing from itemsById, so a later loadVisibleItems requests
    // them again.
    Log.d(logTag, "onSPNItemTaskFail error : " + e.getMessage());

  }

  protected void reloadItems() {
    // Runs a LoadingCompleteTask first, then replaces any previous ReloadTask with a new one.
    cancelLoadTask();
    if (loadTask != null)
      loadTask.cancel(true);
    loadTask = new ReloadTask(this);
    loadTask.execute();
  }

  protected void displayListviewAdapter() {
    // The first call builds a DefaultAdapter over the shared collections and intentData; later
    // calls pass the current collections through updateData and notify the list.
    if (listAdapter == null) {

      listAdapter = new DefaultAdapter(getActivityContext(), listOrdering, itemsById, intentData,
        getPageSettings());
      listView.setAdapter(listAdapter);
    } else {
      Log.d(logTag, getPageSettings().pageId + " displayListviewAdapter : " + listOrdering.toString());
      listAdapter.updateData(listOrdering, itemsById);
      listAdapter.notifyDataSetChanged();
    }

    if (itemsById.size() > 0)
      this.firstLoad = false;
  }

  protected void showProgressTask() {
    // Its onPostExecute runs on the UI thread, which switches the screen to the loading state.
    PopupVisibilityTask task = new PopupVisibilityTask(this);

    task.execute();
  }

  protected void cancelLoadTask() {
    LoadingCompleteTask task = new LoadingCompleteTask(this);

    task.execute();
  }

  protected void showEmptyTask() {
    // Marks that there are no more items before the empty state is shown.
    this.noMoreItems = true;

    ShowEmptyStateTask task = new ShowEmptyStateTask(this);
    task.execute();
  }

  protected void loadVisibleItems() {
    // Runs while some ids in listOrdering are still missing or none have loaded, and requests
    // every visible id, including ids already loaded.
    if ((listOrdering.size() != itemsById.size()) || (itemsById.size() == 0)) {
      List<String> ids = new Stack<String>();

      Log.i(logTag, "list visible first : " + listView.getFirstVisiblePosition() + " Last :"
        + listView.getLastVisiblePosition());
      for (int i = listView.getFirstVisiblePosition(); i <= listView.getLastVisiblePosition(); i++) {

        // Visible positions past the end of listOrdering are skipped; for example, visible rows 3
        // to 8 with 6 ids give ids 3, 4 and 5.
        if (i < listOrdering.size()) {
          String id = listOrdering.get(i);
          ids.add(id);
        }
      }

      if (ids.size() > 0) {
        // The progress view is shown only before any adapter exists, during the first load.
        if (this.firstLoad && listAdapter == null)
          showProgressTask();

        pendingRequest = ItemTaskManager.startTask(getPageSettings().pageId, ids, new PopupItemsCallback(this));
      }
    }
  }

  /**
   * Passed in onCreate as the last argument of the scroll listener set on the list.
   */
  protected AbsListView.OnScrollListener scrollListener = new PopupScrollListener(this);

  @Override
  public void onBackPressed() {
    super.onBackPressed();

    addPopupExtras();
  }

  @Override
  public void onCreate(Bundle b) {
    super.onCreate(b);

    setContentView(LayoutIds.almetra_popup_list_fragment_layout);

    String defaultImg = "";
    // DEFAULT_IMAGE is the trimmed default image of the page config, or "" when that value is
    // blank.
    if (getPageSettings().properties.myPageConfig.defaultImage.trim().length() > 0) {
      defaultImg = getPageSettings().properties.myPageConfig.defaultImage.trim();
    }
    intentData.putExtra("DEFAULT_IMAGE", defaultImg);
    imageLoader10 = new com.b.a.b.f_2().a(new SimpleBitmapDisplayer())
      .c(DrawableRes.transparent_bg).b(DrawableRes.transparent_bg)
      .b(true).a(Bitmap.Config.RGB_565).c();

    ImageView bgImg = (ImageView) findViewById(ViewIds.popup_bg);
    String imageUrl = AldanoApp.getResourceUrl(getPageSettings().properties.myPageConfig.pageBgImageId);
    imageLoader.a(imageUrl, bgImg, imageLoader10);

    progressView = findViewById(ViewIds.progressBar1);

    emptyView = (RelativeLayout) findViewById(ViewIds.relative_no_item);

    listView = (ListView) findViewById(ViewIds.listview);
    listView.setOnScrollListener(new com.b.a.b.f.c_2(com.b.a.b.g_2.a(), true, true,
      scrollListener));

    listView.setOnItemClickListener(new PopupItemClickListener(this));

    if (getIntent().getExtras() != null) {
      // listOrdering is replaced only when the intent carries that extra; otherwise it stays
      // empty.
      if (getIntent().hasExtra("listOrdering")) {
        listOrdering = getIntent().getStringArrayListExtra("listOrdering");
      }

    }

    // An empty ordering shows the empty state at once and starts no load.
    if (listOrdering.size() == 0)
      showEmptyTask();
    else
      reloadItems();

  }
}
