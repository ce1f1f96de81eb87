/*
 * Loads a list of interests, lets the user pick one, and posts it with earlier sign-up data.
 * onCreate parses the "json_data" intent extra into requestJson, binds the views, and requests the
 * interest form with an INTEREST flag in its extras. onSuccess routes each reply by the flag on
 * its request. The form reply fills sessions with one UserSession per interest name; the sign-up
 * reply is stored through ProfileConfig.parseLoginResponse. Each selection clears every session's
 * flag, sets one, and keeps that token as selectedInterest, which requestSignUp puts into
 * requestJson before posting.
 */
package com.android.tu;

import Utilities.JsonUtils;
import Utilities.font.TextViewPlus;

import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.android.tu.account.ProfileConfig;
import com.android.tu.account.UserSession;
import com.android.tu.adapters.InterestAdapter;
import com.android.tu.adapters.InterestListener;
import com.android.tu.settings.ApiUrls;
import com.android.tu.settings.TUApplication;
import com.android.tu.stack.BaseStackActivity;
import com.obdavel.loader.LoadRequest;
import com.obdavel.loader.Priority;
import com.aldano.startup.R;
import urls.UrlCreator;
import com.almetra.storage.AldanoApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InterestActivity extends BaseStackActivity implements InterestListener {

    protected InterestAdapter interestAdapter;
    public List<String> interestNames;
    ListView listView;
    protected TextViewPlus sendButton;
    /**
     * Rows for the interest list, where each token is an interest name and the logged-in flag
     * marks the chosen row; positions from onInterestSelected index into this list.
     */
    ArrayList<UserSession> sessions = new ArrayList<>();
    private JSONObject requestJson;
    /**
     * Stays null until a row is picked, in which case requestSignUp sends an empty array.
     */
    private String selectedInterest;
    /**
     * Reused by the onSuccess loop, so it ends up holding the last entry created.
     */
    private UserSession session;
    private JSONArray selectedArray;
    private final String logTag = "INTERESTACTIVITY";

    /**
     * The INTEREST extra travels with the request, so onSuccess can tell this reply from the
     * sign-up reply.
     */
    public void loadInterests() {
        String url = ApiUrls.getFormUrl();
        Bundle extras = new Bundle();
        extras.putBoolean("INTEREST", true);
        LoadRequest request = getLoaderConfig().load(url, extras, Priority.HIGH, this, false, null, false);
        loaders.add(request);
    }

    @Override
    protected void refreshContent() {

    }

    @Override
    public void refreshLocale() {
        refreshContent();
    }

    @Override
    public void expandMenu() {

    }

    @Override
    public void collapseMenu() {

    }

    /**
     * Clearing first leaves exactly one flagged row, and notifyDataSetChanged redraws the list
     * with the new flags. A pos outside sessions makes get throw.
     */
    @Override
    public void onInterestSelected(int pos) {
        clearSelection();
        sessions.get(pos).setLoggedIn(true);
        selectedInterest = sessions.get(pos).getToken();
        interestAdapter.notifyDataSetChanged();
    }

    public void clearSelection() {
        for (int i = 0; i < sessions.size(); i++)
            sessions.get(i).setLoggedIn(false);
    }

    /**
     * selectedArray is rebuilt on each call, so repeated sends carry at most the current selection
     * and do not pile up earlier ones.
     */
    public void requestSignUp() {
        showProgress(this.getResources().getString(R.string.app_name), "Loading...");

        String url = UrlCreator.buildSignup2Url();
        Bundle extras = new Bundle();
        selectedArray = new JSONArray();

        extras.putBoolean("SIGUP", true);

        List<NameValuePair> params = new Stack<>();

        // With no selection the array stays empty but is still sent under the key.
        if (selectedInterest != null)
            selectedArray.put(selectedInterest);
        try {
            // put replaces any value already under this key in requestJson, so a second send
            // overwrites the first selection.
            requestJson.put("73561ce8-e7e5-11e4-8a67-04011b82fe01", selectedArray);
            params.add(new BasicNameValuePair("key", AldanoApp.deviceModel));
            params.add(new BasicNameValuePair("applayout_id", "YOUR_APPLAYOUT_ID"));
            // data is serialized after the put, so it includes the selected interest along with
            // the fields from json_data.
            params.add(new BasicNameValuePair("data", requestJson.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("Test", url);
        LoadRequest request = getLoaderConfig().load(url, extras, Priority.HIGH, this, false, params, false);
        loaders.add(request);
    }

    @Override
    public void onSuccess(LoadRequest request, String data) {
        // Both kinds of reply dismiss the progress shown in onCreate or requestSignUp before
        // parsing.
        dismissProgress();
        try {
            JSONObject obj = new JSONObject(data);
            // error_code is compared as the string "0", not as a number.
            String code = JsonUtils.optString("error_code", obj);

            // INTEREST is checked first, and a request carrying neither flag is ignored.
            if (request.extras.getBoolean("INTEREST", false)) {
                if (code.equals("0")) {
                    // Follows the path results, then interest_list, then the first object of
                    // section1, then option_sort; get(0) assumes section1 holds at least one
                    // object.
                    interestNames = JsonUtils.optStringList("option_sort",
                            JsonUtils.optJsonObjectList("section1",
                                    JsonUtils.optJsonObject("interest_list",
                                            JsonUtils.optJsonObject("results", obj))).get(0));

                    // New entries are appended, because sessions is not cleared here.
                    for (int i = 0; i < interestNames.size(); i++) {
                        session = new UserSession();
                        session.setToken(interestNames.get(i).toString());

                        sessions.add(session);
                    }
                    // Building the adapter is handed to runOnMainThread rather than done inline.
                    runOnMainThread(new InterestAdapterTask(this));
                }
            } else if (request.extras.getBoolean("SIGUP", false)) {
                if (code.equals("0")) {
                    ProfileConfig.parseLoginResponse(data);
                    runOnMainThread(new TabGroupRefreshTask(this));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestConfigReload() {

        // Must run after setContentView, or findViewById finds no views to bind.
        sendButton = (TextViewPlus) findViewById(R.id.send_interest_btn);
        listView = (ListView) findViewById(R.id.listview);
        sendButton.setOnClickListener(new InterestClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tu_interest);
        showProgress(this.getResources().getString(R.string.app_name), "Loading...");
        try {
            // If the extra fails to parse, requestJson stays null.
            requestJson = new JSONObject(getIntent().getStringExtra("json_data"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestConfigReload();
        loadInterests();


    }

    @Override
    protected void onResume() {
        expandMenu();
        refreshContent();
        // Registers this screen with MainTabActivity, which casts it to MainTabController.
        MainTabActivity.setController(this);
        super.onResume();
    }

}
