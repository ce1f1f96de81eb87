/*
 * Shows a member card's reward history in a list. onCreate finds the list view, sets the title and
 * list colour, then starts LoadHistoryTask on a new thread. That task shows progress and calls
 * requestHistory, which loads the page URL tagged tag_list. onSuccess hides progress and, on error
 * code 0, posts ShowRewardHistoryTask with the results object. Codes 2013 and 2012 trigger a login
 * retry, and other codes show the server message as a toast.
 */
package com.almetra.membercard;

import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.obdavel.loader.LoadRequest;
import com.obdavel.loader.Priority;
import com.almetra.base.TopNavigationBase;
import urls.UrlCreator;
import Utilities.JsonUtils;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import java.util.List;
import java.util.Stack;

import org.json.JSONObject;

public class MemberCardHistoryActivity extends TopNavigationBase {

    ListView listView;
    /**
     * Declared as a List but built as a Stack; ShowRewardHistoryTask appends entries in reply
     * order, and nothing here clears them, so a second reply adds to the first.
     */
    List<String> historyItems = new Stack<>();

    final void requestHistory() {
        // Builds the page URL from the component id and the app layout id, with every other
        // parameter null or empty.
        String url = UrlCreator.buildPageUrl(getPageSettings().componentId, null, null, null, getPageSettings().applayoutId, "", "");
        Bundle extras = new Bundle();
        extras.putBoolean("tag_list", true);
        LoadRequest req = getLoaderConfig().load(url, extras, Priority.HIGH, this, false, null, false);
        this.loaders.add(req);
        Log.w("Search text", url);
    }

    @Override
    protected void setupButtons() {
        refreshTopBarBackground();
        if (getPageSettings().properties.myPageConfig.pageTitleImageId.trim().length() > 0) {
            setLogoFromKey(getPageSettings().properties.myPageConfig.pageTitleImageId);
        } else if (getPageSettings().properties.myPageConfig.pageTitleName.trim().length() > 0) {
            setTitle(getPageSettings().properties.myPageConfig.pageTitleName);
        }
    }

    @Override
    public void onSuccess(LoadRequest request, String result) {
        // Progress is hidden before parsing, so every reply, whether success, error or malformed,
        // removes the dialog.
        dismissProgress();
        super.onSuccess(request, result);
        try {
            JSONObject resultObject = new JSONObject(result);
            String errorCode = JsonUtils.optString("error_code", resultObject);
            String errorMessage = JsonUtils.optString("error_msg", resultObject);
            JSONObject resultArray = JsonUtils.optJsonObject("results", resultObject);
            if (errorCode.equals("0")) {
                //success
                if (request.extras.getBoolean("tag_list", false)) {
                    // Only a reply carrying the tag_list extra fills the list; other tags with
                    // code 0 are ignored.
                    runOnMainThread(new ShowRewardHistoryTask(this, resultArray));
                }
            } else {
                //error
                if (errorCode.equals("2013") || errorCode.equals("2012")) {
                    runOnMainThread(new RetryHistoryTask(this));
                } else {
                    runOnMainThread(new ShowHistoryErrorToastTask(this, errorMessage));
                }
            }
        } catch (Exception ignored) {
            dismissProgress();
        }
    }

    @Override
    protected void initData() {
        // A non-empty theme colour is parsed as RGBA and used as the list's drawing-cache
        // background; listView must already be set, which onCreate does before calling this.
        if (getPageSettings().properties.myPageConfig.pageNormalThemeColor.length() > 0)
            listView.setDrawingCacheBackgroundColor(
                    Utilities.ColorParser.parseRgbaColor(getPageSettings().properties.myPageConfig.pageNormalThemeColor));
    }

    @Override
    public void requestConfigReload() {
    }

    @Override
    public void onRightButtonClick() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(LayoutIds.almetra_member_card_history_page);
        listView = findViewById(ViewIds.listview);
        listView.setOnScrollListener(new com.b.a.b.f.c_2(imageLoader, true, true));
        // The list view is looked up before super.onCreate so that initData can use it.
        super.onCreate(savedInstanceState);
        setupButtons();
        initData();
        // The history load starts on a separate thread, so LoadHistoryTask calls showProgress and
        // requestHistory from that thread.
        new Thread(new LoadHistoryTask(this)).start();
    }
}
