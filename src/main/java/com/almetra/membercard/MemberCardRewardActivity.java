/*
 * Shows a member's point balance. onCreate reads the starting points and the card id from the
 * intent extras, displays the points, then requests the card's status tagged tag_status. onSuccess
 * passes the first object of results to updatePointsFromJson, which reads the first
 * membercard_list entry and formats its point value. When that value differs from the shown text,
 * it posts UpdatePointTextTask. Codes 2013 and 2012 lead to a login retry, and other error codes
 * show the server message.
 */
package com.almetra.membercard;

import android.os.Bundle;
import android.widget.TextView;

import com.obdavel.loader.LoadRequest;
import com.obdavel.loader.Priority;
import com.almetra.base.TopNavigationBase;
import com.almetra.objects.FilterValue;
import com.almetra.storage.AldanoApp;
import urls.UrlCreator;
import Utilities.JsonUtils;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberCardRewardActivity extends TopNavigationBase {

    /**
     * Found in onCreate after super.onCreate; initData and UpdatePointTextTask both write to it.
     */
    TextView pointText = null;
    /**
     * Card id from the intent; it stays empty when the extra is absent, and requestPoints uses it
     * as it is.
     */
    private String detailPageItemId = "";
    /**
     * Text currently shown in pointText; updatePointsFromJson compares against it and replaces it,
     * and UpdatePointTextTask reads it.
     */
    String points = "";

    /**
     * Reads id, code and point from the first membercard_list entry into a FilterValue. A missing
     * membercard_list throws before the FilterValue exists, so filterValue stays null and nothing
     * changes.
     */
    private void updatePointsFromJson(JSONObject result) {
        if (result != null) {
            FilterValue filterValue = null;
            try {
                JSONArray itemList = result.getJSONArray("membercard_list");
                filterValue = new FilterValue();
                JSONObject item = itemList.getJSONObject(0);
                if (item.has("id"))
                    filterValue.setKey(item.getString("id"));
                if (item.has("code"))
                    filterValue.setLabel(item.getString("code"));
                if (item.has("point"))
                    filterValue.setValue(item.getString("point"));
            } catch (JSONException ignored) {
            }
            // An empty list throws after the FilterValue is created, so it arrives here with no
            // value and the points become "0".
            if (filterValue != null) {
                // Example: a point of "1200" is passed through AldanoApp.formatPoints, while a
                // missing or empty point keeps "0".
                String p = "0";
                if (filterValue.getValue() != null
                        && filterValue.getValue().length() > 0) {
                    p = AldanoApp.formatPoints(filterValue
                            .getValue());
                }
                // An unchanged balance posts no UI update.
                if (!p.equals(points)) {
                    points = p;
                    runOnMainThread(new UpdatePointTextTask(this));
                }
            }
        }
    }

    private void requestPoints() {
        // The reply returns to onSuccess with the tag_status extra, which routes it to
        // updatePointsFromJson.
        String url = UrlCreator.buildStatusUrl(detailPageItemId);

        Bundle tagBundle = new Bundle();
        tagBundle.putBoolean("tag_status", true);

        LoadRequest req = getLoaderConfig().load(url, tagBundle, Priority.HIGH, this, false, null, false);

        loaders.add(req);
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
        super.onSuccess(request, result);
        try {
            JSONObject resultObject = new JSONObject(result);
            String errorCode = JsonUtils.optString("error_code", resultObject);
            String errorMessage = JsonUtils.optString("error_msg", resultObject);
            JSONArray resultArray = JsonUtils.optJsonArray("results", resultObject);
            if (errorCode.equals("0")) {
                //success
                // An empty or missing results array fails here, so such a reply only hides progress.
                JSONObject resultsObject = resultArray.getJSONObject(0);
                // A reply with code 0 but without the tag_status extra is parsed and then ignored.
                if (request.extras.getBoolean("tag_status", false)) {
                    updatePointsFromJson(resultsObject);
                }
            } else {
                //error
                if (errorCode.equals("2013") || errorCode.equals("2012")) {
                    // Codes 2013 and 2012 are handled as an ended session, which leads to a new
                    // login check.
                    runOnMainThread(new RetryRewardTask(this));
                } else {
                    runOnMainThread(new ShowRewardErrorToastTask(this, errorMessage));
                }
            }
        } catch (Exception ignored) {
            // Any exception, including an empty results array, only hides progress.
            dismissProgress();
        }
    }

    @Override
    protected void initData() {
        // Shows the intent's points at once in the highlight colour; the status reply may replace
        // them later.
        pointText.setText(points);
        pointText.setTextColor(highlightColor);
    }

    @Override
    public void requestConfigReload() {

    }

    @Override
    public void onRightButtonClick() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(LayoutIds.almetra_member_card_reward_default);
        super.onCreate(savedInstanceState);
        setupButtons();
        pointText = findViewById(ViewIds.point_text_view);
        // Requires the starting intent to carry extras; each key is optional, and a missing key
        // keeps the field's default.
        if (getIntent().getExtras().containsKey("point_member_card")) {
            points = getIntent().getExtras().getString("point_member_card");
        }
        if (getIntent().getExtras().containsKey("detail_page_item_id")) {
            detailPageItemId = getIntent().getExtras().getString("detail_page_item_id");
        }
        // initData must run after pointText is found, and requestPoints runs last so that
        // detailPageItemId is already read.
        initData();
        requestPoints();
    }
}
