/*
 * Decides which member card page to open for a logged-in user. initData, or a login result in
 * onActivityResult, requests the member card list tagged tag_check_member_card. onSuccess takes
 * the first card's id from that reply and requests its status tagged tag_status. The status reply
 * is then handed to OpenMemberCardTask through runOnMainThread. Error codes 2013 and 2012 clear
 * the session and ask for login again, other error codes show the server message as a toast, and
 * any parsing failure only hides the progress dialog.
 */
package com.almetra.membercard;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.obdavel.loader.LoadRequest;
import com.obdavel.loader.Priority;
import com.almetra.base.TopNavigationBase;
import com.almetra.storage.UserPrefs;
import urls.UrlCreator;
import Utilities.JsonUtils;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import org.json.JSONObject;

public class MemberCardCheckActivity extends TopNavigationBase {
    private TextView commingSoonText = null;

    @Override
    protected void setupButtons() {
        refreshTopBarBackground();
        // The title image takes precedence over the title text, and either is applied only when
        // its trimmed value is non-empty.
        if (getPageSettings().properties.myPageConfig.pageTitleImageId.trim().length() > 0) {
            setLogoFromKey(getPageSettings().properties.myPageConfig.pageTitleImageId);
        } else if (getPageSettings().properties.myPageConfig.pageTitleName.trim().length() > 0) {
            setTitle(getPageSettings().properties.myPageConfig.pageTitleName);
        }
    }

    @Override
    public void updateTopIntent(Intent newIntent) {
        super.updateTopIntent(newIntent);
        // Both extras open the same detail page; with neither set, only the base class update
        // runs.
        if (newIntent.getBooleanExtra("exist_member_card", false)) {
            startDetailPage(getPageSettings().pageId, newIntent);
        } else if (newIntent.getBooleanExtra("add_member_card", false)) {
            startDetailPage(getPageSettings().pageId, newIntent);
        }
    }

    @Override
    public void onSuccess(LoadRequest request, String result) {
        super.onSuccess(request, result);
        try {
            JSONObject resultObject = new JSONObject(result);
            String errorCode = JsonUtils.optString("error_code", resultObject);
            String errorMessage = JsonUtils.optString("error_msg", resultObject);
            if (errorCode.equals("0")) {
                //success
                if (request.extras.getBoolean("tag_check_member_card", false)) {
                    // Chains the second request: the first entry of results.mambercard_list
                    // supplies the id for the status URL. A missing key or an empty list throws,
                    // and the catch below only hides progress.
                    String statusUrl = UrlCreator.buildStatusUrl(resultObject.getJSONObject("results").getJSONArray("mambercard_list").getJSONObject(0).getString("id"));
                    Bundle tagBundle = new Bundle();
                    tagBundle.putBoolean("tag_status", true);
                    LoadRequest mcardReq = getLoaderConfig().load(statusUrl, tagBundle, Priority.HIGH, this, false, null, false);
                    // Each request is kept in the inherited loaders list.
                    loaders.add(mcardReq);
                } else if (request.extras.getBoolean("tag_status", false)) {
                    // A status reply goes to OpenMemberCardTask, which hides progress and picks
                    // the detail page or the adding page.
                    runOnMainThread(new OpenMemberCardTask(this, resultObject));
                }
            } else {
                //error
                if (errorCode.equals("2013") || errorCode.equals("2012")) {
                    // Codes 2013 and 2012 are handled as an ended session: RetryLoadTask clears it
                    // and checks login again.
                    runOnMainThread(new RetryLoadTask(this));
                } else {
                    runOnMainThread(new ShowErrorToastTask(this, errorMessage));
                }
            }
        } catch (Exception ignored) {
            // Any exception, including a malformed JSON reply, only dismisses progress, so the
            // user sees no message.
            dismissProgress();
        }
    }

    @Override
    protected void initData() {
        // Without a login no request is made here; a login that returns to this page is handled in
        // onActivityResult.
        if (!UserPrefs.isLoggedIn()) {
            openLinkWithoutExtras();
        } else {
            showProgress(
                    getResources().getString(StringIds.app_name),
                    getResources().getString(StringIds.default_listview_item_loading_text));
            String url = UrlCreator.buildMembercardUrl();
            Bundle tagBundle = new Bundle();
            tagBundle.putBoolean("tag_check_member_card", true);
            LoadRequest req = getLoaderConfig().load(url, tagBundle, Priority.HIGH, this, false, null, false);
            loaders.add(req);
        }
    }

    @Override
    public void requestConfigReload() {

    }

    @Override
    public void onRightButtonClick() {
        //nothing
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("require log in finish", "log in finish");
        // Repeats the initData request when the returned intent marks a login result; any other
        // return, including a null data intent, closes this page.
        if (data != null && data.getBooleanExtra("is_login_result", false)) {
            showProgress(
                    getResources().getString(StringIds.app_name),
                    getResources().getString(StringIds.default_listview_item_loading_text));
            String url = UrlCreator.buildMembercardUrl();
            Bundle tagBundle = new Bundle();
            tagBundle.putBoolean("tag_check_member_card", true);
            LoadRequest req = getLoaderConfig().load(url, tagBundle, Priority.HIGH, this, false, null, false);
            loaders.add(req);
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and the coming-soon text is hidden so that only
        // the progress dialog shows while the first request runs; setupButtons must come before
        // initData.
        setContentView(LayoutIds.almetra_content_not_found_component_layout);
        super.onCreate(savedInstanceState);
        commingSoonText = findViewById(ViewIds.comming_soon_text);
        commingSoonText.setVisibility(View.GONE);
        setupButtons();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
