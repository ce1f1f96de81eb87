/*
 * Shared base for the pro pages. It builds default image display options and shows or hides a
 * progress dialog through runnables posted to the UI thread. Load requests collected in
 * pendingRequests are cancelled in onDestroy. Subclasses override onLoad and onSuccess, while
 * onError posts LoadErrorRunnable. openPage starts MenuActivity for a result, and onActivityResult
 * turns the returned code into logout, a loader restart, tips, the animated menu or a reload.
 */
package com.almetra.SPN_PRO;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import com.obdavel.loader.LoadCallback;
import com.obdavel.loader.LoadRequest;
import com.almetra.LoaderActivity;
import com.almetra.animatedmenu.AnimatedMenuActivity;
import com.almetra.menu3.MenuActivity;
import com.almetra.storage.AldanoApp;
import com.almetra.tips.TipsActivity;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import app.resources.DrawableRes;

public class BaseActivity extends Activity implements LoadCallback {
    /**
     * Built in onCreate. A subclass may replace it after calling super.onCreate, as the detail
     * page does.
     */
    protected com.b.a.b.d_2 displayOptions;
    /**
     * A new dialog is created by each ShowProgressRunnable and closed by DismissProgressRunnable;
     * the field stays null until the first showProgress.
     */
    protected ProgressDialog progressDialog = null;
    ImageView logoView = null;
    /**
     * Subclasses add requests here, and onDestroy cancels all of them together.
     */
    protected List<LoadRequest> pendingRequests = new Stack<LoadRequest>();

    /**
     * Hook for subclasses. onActivityResult also calls it on result 207, so it can run more than
     * once per page.
     */
    protected void onLoad() {
    }

    @Override
    public void onError(LoadRequest req, Exception ex) {
        runOnUiThread(new LoadErrorRunnable(this, req));
    }

    @Override
    public void onSuccess(LoadRequest req, String json) {
    }

    protected void showProgress(String title, String message) {
        runOnUiThread(new ShowProgressRunnable(this, title, message));
    }

    /**
     * Only the list and detail pages start LoaderActivity and ask it to download the config again;
     * any other subclass does nothing here.
     */
    protected void restartLoader() {
        if ((this instanceof ApplicationListActivity)
                || (this instanceof ApplicationDetailActivity)) {
            Intent loaderIntent = new Intent(this, LoaderActivity.class);
            loaderIntent.putExtra("loader_force_config_download", true);
            startActivity(loaderIntent);
        }
    }

    /**
     * interactionType becomes a boolean extra set to true, so "menu_pro" and "menu_pro_refresh"
     * arrive as different keys. Request code 103 routes MenuActivity's result back to
     * onActivityResult.
     */
    protected void openPage(String interactionType, String pageId) {
        Intent localIntent = new Intent();
        localIntent.setClass(this, MenuActivity.class);
        localIntent.putExtra("page_id", pageId);
        localIntent.putExtra(interactionType, true);
        startActivityForResult(localIntent, 103);
    }

    protected void onProgressChanged() {
    }

    protected void hideProgress() {
        runOnUiThread(new DismissProgressRunnable(this));
    }

    /**
     * Dispatch looks only at resultCode, so a code has the same effect whichever page returned it.
     * On 201, the list page finishes and restarts the app with "log_out_pro", while the detail
     * page passes 201 up to the list page. 202 restarts the loader and finishes, 204 opens tips,
     * 203 opens the animated menu, and 207 reloads. Any other code is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 201) {
            if ((this instanceof ApplicationListActivity)) {
                finish();

                Intent localIntent = new Intent();
                localIntent.putExtra("log_out_pro", true);
                AldanoApp.restartApp(localIntent, getBaseContext());
            } else if ((this instanceof ApplicationDetailActivity)) {
                setResult(201);
                finish();
            }
        } else if (resultCode == 202) {
            restartLoader();
            finish();
        } else if (resultCode == 204) {
            Intent localIntent = new Intent();
            localIntent.setClass(this, TipsActivity.class);
            startActivityForResult(localIntent, 104);
        } else if (resultCode == 203) {
            Intent localIntent = new Intent();
            localIntent.setClass(this, AnimatedMenuActivity.class);
            localIntent.putExtra("menu_animation", true);
            startActivityForResult(localIntent, 203);
        } else if (resultCode == 207) {
            onLoad();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("SpnProBaseActivity", "onCreate");
        final com.b.a.b.f_2 localDisplayImageOptionsBuilder = new com.b.a.b.f_2();
        localDisplayImageOptionsBuilder.a(new FadeInBitmapDisplayer(800));

        localDisplayImageOptionsBuilder.c(DrawableRes.transparent_bg);
        localDisplayImageOptionsBuilder.b(DrawableRes.transparent_bg);
        localDisplayImageOptionsBuilder.b(true);
        localDisplayImageOptionsBuilder.a(Bitmap.Config.RGB_565);

        displayOptions = localDisplayImageOptionsBuilder.c();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Iterator localIterator = pendingRequests.iterator();
        while (localIterator.hasNext()) {
            LoadRequest localLoadRequest = (LoadRequest) localIterator.next();
            try {
                AldanoApp.analyticsTracker.cancel(localLoadRequest);
            } catch (Exception localException) {
                Log.e("ListviewActivity", localException.getMessage());
            }
        }
        Log.e("SpnProBaseActivity", "onDestroy");
    }
}
