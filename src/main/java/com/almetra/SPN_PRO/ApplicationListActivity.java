/*
 * Loads and lists the apps for the current app code. onResume calls onLoad while no adapter
 * exists, and onLoad shows progress and queues a request whose extras carry "app_list". onSuccess
 * parses the response into apps and posts OpenSingleAppRunnable. That runnable installs the
 * adapter and, on the first load with exactly one app, opens that app's detail page. Row taps go
 * through AppItemClickListener, and results from the detail and menu pages are handled by
 * BaseActivity.onActivityResult.
 */
package com.almetra.SPN_PRO;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.ListView;

import com.obdavel.loader.LoadCallback;
import com.obdavel.loader.LoadRequest;
import com.obdavel.loader.Priority;
import com.almetra.SPN_PRO.adapter.ApplicationListAdapter;
import com.almetra.SPN_PRO.url.UrlBuilder;
import com.almetra.SPN_PRO.object.ApplicationListObject;
import com.almetra.storage.AldanoApp;
import com.almetra.storage.UserPrefs;

import Utilities.JsonUtils;

import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import java.util.List;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApplicationListActivity extends BaseActivity implements LoadCallback {
    ListView listView = null;
    /**
     * Stays null until SetAdapterRunnable runs. onResume and OpenSingleAppRunnable treat null as
     * "no list shown yet".
     */
    ApplicationListAdapter adapter = null;
    /**
     * Rebuilt by each successful list response and read by the adapter, the row click listener and
     * OpenSingleAppRunnable; row positions index into it.
     */
    List<ApplicationListObject> apps = null;
    private ImageView accountButton;

    /**
     * Safe to call from a load callback, because the adapter swap is posted to the UI thread.
     */
    final void updateAdapter() {
        runOnUiThread(new SetAdapterRunnable(this));
    }

    @Override
    protected void onLoad() {
        try {
            Log.d("ApplicationList" , UserPrefs.getCurrentAppCode() + "  COME");
            // With no current app code, nothing is requested and no progress dialog appears.
            if (UserPrefs.getCurrentAppCode() != null) {
                showProgress(getResources().getString(StringIds.app_name), "Loading");
                String circle_list_url = UrlBuilder.buildUrl(UserPrefs.getCurrentAppCode());
                Bundle params = new Bundle();
                // The flag comes back in request.extras, which is how onSuccess recognizes the
                // list response.
                params.putBoolean("app_list", true);
                LoadRequest request = AldanoApp.analyticsTracker.load(circle_list_url, params, Priority.HIGH, this, false,
                        null, false);
                // Stored so BaseActivity.onDestroy can cancel it if the page closes before the
                // response arrives.
                pendingRequests.add(request);
            }
        } catch (Exception e) {
            hideProgress();
            Log.e("OnLoad Failed", "Loading the app list failed", e);
        }
    }

    @Override
    public void onSuccess(LoadRequest request, String json) {
        try {
            hideProgress();
            JSONObject root = new JSONObject(json);
            String errCode = root.getString("error_code");
            String errMsg = root.getString("error_msg");
            if (errCode.equals("0")) {
                if (request.extras.getBoolean("app_list", false)) {
                    JSONObject results = root.getJSONObject("results");
                    // A new list for each response, so a reload replaces the old entries instead
                    // of appending to them.
                    apps = new Stack<ApplicationListObject>();

                    JSONArray appArray = results.getJSONArray("app_key_list");
                    // Each entry is parsed inside its own try. A bad entry is logged and skipped
                    // while the rest still load. Name, key and key_qr come from the first element
                    // of key_list only, so getJSONObject(0) on an empty key_list drops the entry.
                    for (int i = 0; i < appArray.length(); i++) {

                        JSONObject appJson = appArray.getJSONObject(i);

                        ApplicationListObject object = new ApplicationListObject();

                        try {
                            object.setApp(JsonUtils.optString("app", appJson));
                            object.setIcon(JsonUtils.optString("icon", appJson));
                            object.setStatus(JsonUtils.optString("status", appJson));
                            object.setPackage(JsonUtils.optString("package", appJson));
                            object.setDateSubmited(JsonUtils.optString("date_submited", appJson));
                            object.setPackageExpire(JsonUtils.optString("package_expire", appJson));
                            object.setLatestUpdate(JsonUtils.optString("latest_update", appJson));
                            object.setVersion(JsonUtils.optString("version", appJson));
                            object.setVersionSubmited(JsonUtils.optString("version_submited", appJson));
                            object.setDateCreated(JsonUtils.optString("date_created", appJson));
                            object.setName(JsonUtils.optString("name", JsonUtils.optJsonArray("key_list", appJson).getJSONObject(0)));
                            object.setKey(JsonUtils.optString("key", JsonUtils.optJsonArray("key_list", appJson).getJSONObject(0)));
                            object.setKeyQr(JsonUtils.optString("key_qr", JsonUtils.optJsonArray("key_list", appJson).getJSONObject(0)));
                            apps.add(object);
                        } catch (Exception ex) {
                            Log.e("OnParseJson Failed", ex.getMessage());
                        }
                    }
                    // Posted even when no entry parsed, so an empty result still gets an adapter.
                    runOnUiThread(new OpenSingleAppRunnable(this));
                }
            } else {
                runOnUiThread(new ToastRunnable(this, errMsg));
            }
        } catch (Exception e) {

            Log.e("OnSuccess Failed", e.getMessage());
        }
    }

    /**
     * After finishing, System.exit ends the whole process, not only this page.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ApplicationListActivity.this.finish();
        System.exit(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("ApplicationList", "onCreate");
        // As on the detail page, the layout is set before super.onCreate so the views below can be
        // found.
        setContentView(LayoutIds.list_pro_layout);
        super.onCreate(savedInstanceState);
        Log.d("ApplicationList", "PageParams.EXTRA_LOG_OUT_PRO : " + getIntent().getBooleanExtra("log_out_pro", false));
        accountButton = (ImageView)findViewById(ViewIds.account_button);
        accountButton.setOnClickListener(new RefreshClickListener(this));
        listView = (ListView)findViewById(ViewIds.listview);
        listView.setOnItemClickListener(new AppItemClickListener(this));
        listView.setOnScrollListener(new com.b.a.b.f.c_2(com.b.a.b.g_2.a(), true, true));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        openPage("menu_pro_refresh", "spn_pro_list_app_page");
        return false;
    }

    /**
     * Loads only while adapter is null, so returning from a detail page does not fetch again. A
     * 207 result reloads through BaseActivity.onActivityResult instead.
     */
    @Override
    protected void onResume() {
        if (getIntent().getExtras()!=null) Log.i("ApplicationList", "onResume() : "+getIntent().getExtras().toString());
        else Log.i("ApplicationList", "onResume() : ");
        super.onResume();
        if (this.adapter == null) {
            onLoad();
        }
    }

}
