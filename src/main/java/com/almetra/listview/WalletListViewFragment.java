/*
 * Shows a page's wallet items in a list and lets the user delete one by long press. Like the grid
 * fragment, it plugs its views into the base list fragment. State changes run small AsyncTasks
 * that toggle the progress bar, empty layout and list. loadMore fetches objects only for on-screen
 * ids, and showEmpty picks an adapter once, by component id and style. A delete goes through a
 * confirm dialog: deleteWallet sends the request and records its URL in pendingRequests, and
 * onSuccess matches the finished URL back to the item id to drop it from the list.
 */
package com.almetra.listview;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.itemloader.ItemTaskManager;

import com.obdavel.loader.LoadRequest;
import com.obdavel.loader.Priority;
import com.almetra.config.ComponentConfig;
import com.almetra.listview.adapter.BigImageAdapter;
import com.almetra.listview.adapter.DefaultAdapter;
import com.almetra.listview.adapter.ImageRightAdapter;
import com.almetra.listview.adapter.ObjectListAdapter;
import com.almetra.listview.adapter.StampCardAdapter;
import com.almetra.storage.AldanoApp;
import urls.UrlCreator;
import Utilities.JsonUtils;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Stack;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class WalletListViewFragment extends BaseListviewFragment {

    ListView listView = null;
    RelativeLayout noItemLayout = null;
    View progressBar = null;
    ObjectListAdapter adapter = null;

    /**
     * Maps each item id that has a delete in flight to its request URL. onSuccess finds the id by
     * URL and removes the entry when a reply with results code "3401" arrives.
     */
    private Hashtable<String, String> pendingRequests = new Hashtable<String, String>();

    public WalletListViewFragment() {
        // Both constructors extend tag, so this fragment's log lines carry its class name.
        tag += "_WalletListViewFragment";
    }

    public WalletListViewFragment(ComponentConfig compConfig, Context context, Intent intent) {
        super(compConfig, context, intent);
        tag += "_WalletListViewFragment";
        if (intent.hasExtra("brand_id")) {
            brandId = intent.getStringExtra("brand_id");
        }
    }

    @Override
    public void loadItems(boolean firstTime) {
        requestList(firstTime);
    }

    @Override
    protected void loadMore() {

        if (visible) {
            // Fetches only when some ordered ids lack objects, or when none are loaded. For
            // example, 20 ids with 8 objects triggers a fetch.
            if ((listOrdering.size() != itemsObjectDict.size()) || itemsObjectDict.size() == 0) {
                List<String> visibleElement = new Stack<String>();
                Log.i(tag, "list visible first : " + listView.getFirstVisiblePosition() + " Last :" + listView.getLastVisiblePosition());
                // The bound check drops visible positions past the ordering's end. For example,
                // last position 9 with 6 ids sends positions up to 5.
                for (int i = listView.getFirstVisiblePosition(); i <= listView.getLastVisiblePosition(); i++) {
                    if (i < listOrdering.size()) {
                        visibleElement.add(listOrdering.get(i));
                    }
                }
                if (visibleElement.size() > 0) {
                    // A pending reload with no adapter yet shows the progress state before
                    // fetching.
                    if (needReload && adapter == null) {
                        clearState();
                    }
                    itemTask = ItemTaskManager.startTask(page.pageId, visibleElement, this);
                }

            }
        }
    }

    @Override
    protected void showLoading() {
        new ShowListTask3(this).execute();
    }

    @Override
    protected void showLoginRequired() {

    }

    @Override
    protected void showError() {
        // noItemResult is set before the empty-state task runs.
        noItemResult = true;
        new EmptyStateTask(this).execute();
    }

    @Override
    protected void showEmpty() {
        if (adapter == null) {
            // Removing the component id from componentStyle leaves the style suffix. For example,
            // "news_page_style_horizontal" with id "news_page" gives "_style_horizontal".
            String styleSuffix = page.properties.myPageConfig.componentStyle.replace(page.componentId, "");
            // Stamp card pages take precedence over any style suffix. Unknown suffixes fall
            // through to DefaultAdapter.
            if (page.componentId.equals("stamp_card_page")) {
                adapter = new StampCardAdapter(context, listOrdering, itemsObjectDict, launchIntent, page);
            } else if (styleSuffix.equals("_style_horizontal")) {
                // The horizontal style drops the row divider by giving it a fully transparent
                // color.
                listView.setDivider(new ColorDrawable(0));
                adapter = new BigImageAdapter(context, listOrdering, itemsObjectDict, launchIntent, page);
            } else if (styleSuffix.equals("_style_list_right")) {
                adapter = new ImageRightAdapter(context, listOrdering, itemsObjectDict, launchIntent, page);
            } else {
                adapter = new DefaultAdapter(context, listOrdering, itemsObjectDict, launchIntent, page);
            }
            listView.setAdapter(adapter);
        } else {
            Log.d(tag, page.pageId + " displayListviewAdapter : " + listOrdering.toString());
            // After the first call, the existing adapter only receives new data. It is asked to
            // redraw only while the fragment is visible.
            adapter.updateData(listOrdering, itemsObjectDict);
            if (visible) {
                adapter.notifyDataSetChanged();
            }
        }

        // needReload clears only once at least one object is loaded.
        if (itemsObjectDict.size() > 0) {
            needReload = false;
        }

    }

    @Override
    protected void clearState() {
        new ProgressTask(this).execute();
    }

    @Override
    public void onSuccess(LoadRequest request, String content) {
        super.onSuccess(request, content);
        // Parse JSON
        try {
            JSONObject response = new JSONObject(content);
            String error_code = JsonUtils.optString("error_code", response);

            if (error_code.equals("0")) {
                // Only replies from deleteWallet carry this extra; other successful loads fall
                // through.
                boolean action_walle = request.extras.getBoolean("tag_action_wallet", false);
                if (action_walle) {
                    JSONObject results = JsonUtils.optJsonObject("results", response);
                    // Any parse failure in this block goes to showError, which switches to the
                    // empty state.
                    JSONObject jsonObject = new JSONObject(results.toString());
                    String resultCode = JsonUtils.optString("code", jsonObject);
                    if (resultCode.equals("3401")) {
                        // remove the item whose delete request has finished
                        Enumeration<String> keys = pendingRequests.keys();
                        while (keys.hasMoreElements()) {
                            String key = keys.nextElement();
                            String url = pendingRequests.get(key);
                            // The match is by request URL. break stops after the first id found,
                            // so each reply removes at most one item.
                            if (request.url.equals(url)) {
                                listOrdering.remove(key);
                                itemsObjectDict.remove(key);
                                // updateList runs after both removals, so the list it sees no
                                // longer includes the item.
                                updateList();
                                pendingRequests.remove(key);
                                break;
                            }
                        }
                    }

                }

            }
        } catch (Exception e) {
            showError();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(tag, page.pageId + " onCreateView");

        View wallectlistviewLayout = inflater.inflate(LayoutIds.almetra_list_fragment_layout,
                container, false);
        return wallectlistviewLayout;
    }

    void deleteWallet(int position) {
        // The position indexes listOrdering, so it must still point at the same item when the user
        // confirms. The URL is built from that item's id.
        String url = UrlCreator.buildWalletActionUrl(listOrdering.get(position));
        Bundle extra = new Bundle();
        extra.putBoolean("tag_action_wallet", true);
        LoadRequest loadRequest = AldanoApp.analyticsTracker.load(url, extra, Priority.HIGH, this, false, null, false);
        // The request goes into pendingLoaders, and its URL is stored under the item id so
        // onSuccess can tell which item was deleted.
        pendingLoaders.add(loadRequest);
        pendingRequests.put(listOrdering.get(position), loadRequest.url);

    }

    @Override
    public void onItemLongClicked(int position) {
        Log.d(tag, " onListViewItemLongClick : " + position);
        AlertDialog.Builder alert = new AlertDialog.Builder(context);

        alert.setTitle(getResources().getString(StringIds.app_name));
        alert.setMessage(getResources().getString(StringIds.wallet_delete_question));
        // Being cancelable lets the back key close the dialog, and CancelListener then dismisses
        // it.
        alert.setCancelable(true);

        // Yes deletes the long-pressed row through DeleteConfirmListener; No only dismisses the
        // dialog.
        alert.setPositiveButton("Yes", new DeleteConfirmListener(this, position));
        alert.setNegativeButton("No", new DismissClickListener(this));
        alert.setOnCancelListener(new CancelListener(this));
        AlertDialog dialog = alert.create();
        dialog.show();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.d(tag, page.pageId + " onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        // get view from layout
        progressBar = getView().findViewById(ViewIds.progressBar1);
        noItemLayout = (RelativeLayout) getView().findViewById(ViewIds.relative_no_item);
        listView = (ListView) getView().findViewById(ViewIds.listview);
        listView.setOnScrollListener(new com.b.a.b.f.c_2(com.b.a.b.g_2.a(), true, true, scrollListener));
        listView.setOnItemClickListener(new WalletItemClickListener(this));
        listView.setOnItemLongClickListener(new WalletItemLongClickListener(this));

        // If the adapter already exists when the view is recreated, the new list is reattached to
        // it.
        if (adapter != null) {
            listView.setAdapter(adapter);
        }

    }

}
