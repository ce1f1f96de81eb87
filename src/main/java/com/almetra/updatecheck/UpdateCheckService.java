/*
 * Background poller for the version config. onHandleIntent calls scheduleCheck, which starts
 * UpdateCheckTask on a new thread; the task sleeps and then either calls requestUpdateConfig or
 * calls scheduleCheck again. Each loader reply to onSuccess or onError also calls scheduleCheck,
 * so the loop goes on for as long as the task finds serviceBound true. onBind and onUnbind set
 * that flag, and replies steer the current BasePageActivity on the tab stack and flip the shared
 * UserPrefs flags useCache and showTutorial.
 */
package com.almetra.updatecheck;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import app.page.BasePageActivity;

import com.obdavel.loader.LoadCallback;
import com.obdavel.loader.LoadRequest;
import com.obdavel.loader.Priority;
import com.obdavel.stack_tab.TabActivityGroup;
import com.almetra.storage.AldanoApp;
import com.almetra.storage.UserPrefs;

import urls.UrlCreator;

import org.json.JSONObject;

public class UpdateCheckService extends IntentService implements LoadCallback {

    /**
     * Gates every Log call in this class and in UpdateCheckTask; false keeps all of them silent.
     */
    boolean debugEnabled = false;
    /**
     * Sleep lengths for UpdateCheckTask: 60 * 1000 * 15 = 900000 ms (15 minutes) when
     * UserPrefs.forceUpdate is set, 30 * 1000 = 30000 ms (30 seconds) otherwise.
     */
    long longCheckInterval = 60 * 1000 * 15;
    long shortCheckInterval = 30 * 1000;

    private void showUpdateNotice(String url) {
        // useCache works as a one-shot switch: it is set false just before the message shows, so
        // later 31003 replies do nothing until it is set true again. With no current stack
        // activity, or one that is not a BasePageActivity, the notice is skipped and useCache
        // stays true.
        if (UserPrefs.useCache) {
            if (TabActivityGroup.getCurrentStackActivity()==null) {
                return;
            }
            if (TabActivityGroup.getCurrentStackActivity() instanceof BasePageActivity) {
                UserPrefs.useCache = false;
                BasePageActivity activity = (BasePageActivity) TabActivityGroup.getCurrentStackActivity();
                activity.showMessage(url);
            }
        }
    }

    /**
     * Read by UpdateCheckTask at the start of each run; false ends the polling loop.
     */
    boolean serviceBound = false;
    private final IBinder binder = new ServiceBinder(this);

    public UpdateCheckService() {
        super("CheckUpdateIntentService");
    }
    private String downloadUrl;
    /**
     * The extras flag marks this request so onSuccess acts on codes 31001 and 31002 only for it.
     * It goes through the shared AldanoApp.analyticsTracker at low priority, with this service as
     * the callback.
     */
    final void requestUpdateConfig() {
        String url = UrlCreator.buildVersionConfigUrl();
        Bundle b = new Bundle();
        b.putBoolean("config_update_service_check", true);
        AldanoApp.analyticsTracker.load(url, b, Priority.LOW, this, false, null, false);
    }
    private void onUpdateRequired() {
        if (TabActivityGroup.getCurrentStackActivity()==null) {
            return;
        }
        if (TabActivityGroup.getCurrentStackActivity() instanceof BasePageActivity) {
            // Clearing showTutorial makes later UpdateCheckTask runs skip requestUpdateConfig and
            // only reschedule, so no further request goes out until showTutorial is set true
            // again.
            UserPrefs.showTutorial=false;
            BasePageActivity activity = (BasePageActivity) TabActivityGroup.getCurrentStackActivity();
            activity.slideToNext();
        }
    }
    private void onUpdateOptional() {
        try {
            if (TabActivityGroup.getCurrentStackActivity()==null) {
                return;
            }
            if (TabActivityGroup.getCurrentStackActivity() instanceof BasePageActivity) {
                // Same showTutorial switch as onUpdateRequired; here the page's loadCodeImage runs
                // instead of slideToNext.
                UserPrefs.showTutorial=false;
                BasePageActivity activity = (BasePageActivity) TabActivityGroup.getCurrentStackActivity();
                activity.loadCodeImage();
            }
        } catch (Exception e) {

        }
    }

    public void scheduleCheck() {
        if (debugEnabled) {
            Log.d("CheckUpdateConfig",
                    "active Thread Before start : " + Thread.activeCount());
        }
        // Callers are onHandleIntent, both loader callbacks and UpdateCheckTask itself; the sleep
        // happens in the new thread, so none of them block.
        new Thread(new UpdateCheckTask(this)).start();
        if (debugEnabled) {
            Log.d("CheckUpdateConfig",
                    "**active Thread After start : " + Thread.activeCount());
        }
    }

    @Override
    public void onError(LoadRequest loadRequest, Exception error) {
        if (debugEnabled) {
            Log.e("CheckUpdateIntentService",
                    "onHttpLoaderFail" + error.getMessage() + "--"
                            + loadRequest.url);
        }
        // A failed request still calls scheduleCheck, so polling goes on after errors.
        scheduleCheck();
    }

    @Override
    public void onSuccess(LoadRequest loadRequest, String results) {
        try {
            JSONObject o = new JSONObject(results);
            String errorCode = o.getString("error_code");
            // 31003 is checked before the extras flag, so it is handled even on a request without
            // config_update_service_check.
            if (errorCode.equals("31003")) {
                JSONObject resultJson = o.getJSONObject("results");
                downloadUrl = resultJson.getString("download_url");
                showUpdateNotice(downloadUrl);
            } else if (loadRequest.extras.getBoolean("config_update_service_check")) {
                if (errorCode.equals("31001")) {
                    onUpdateOptional();
                } else if (errorCode.equals("31002")) {
                    onUpdateRequired();
                }
            }
        } catch (Exception e) {
            // Malformed JSON or a missing error_code, results or download_url lands here; the
            // scheduleCheck below still runs.
            if (debugEnabled) {
                Log.e("CheckUpdateIntentService",
                        "onHttpLoaderSuccess catch something wrong : "
                                + e.getMessage() + "--" + loadRequest.url);
            }

        }

        if (debugEnabled) {
            Log.d("CheckUpdateIntentService",
                    "onHttpLoaderSuccess gonna start CheckUpdateConfig()");
        }
        scheduleCheck();
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Binding switches the polling on: UpdateCheckTask does nothing while this is false.
        serviceBound = true;
        if (debugEnabled) {
            Log.d("CheckUpdateIntentService", "onBind");
        }
        return binder;
    }
    @Override
    public void onCreate() {
        if (debugEnabled) {
            Log.d("CheckUpdateIntentService", "onCreate");
        }
        super.onCreate();
    }
    @Override
    public void onDestroy() {
        if (debugEnabled) {
            Log.d("CheckUpdateIntentService", "onDestroy");
        }
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (debugEnabled) {
            Log.d("CheckUpdateIntentService", "onHandleIntent");
        }
        // Starts the polling chain; with no bound client the first UpdateCheckTask returns at once
        // and the chain ends.
        scheduleCheck();
    }
    @Override
    public void onStart(Intent intent, int startId) {
        if (debugEnabled) {
            Log.d("CheckUpdateIntentService", "onStart");
        }
        super.onStart(intent, startId);
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (debugEnabled) {
            Log.d("CheckUpdateIntentService", "onStartCommand");
        }
        return super.onStartCommand(intent, flags, startId);
    }
    @Override
    public boolean onUnbind(Intent intent) {
        // The flag is read only at the start of UpdateCheckTask.run, before its sleep, so a task
        // already sleeping still sends its request after unbinding.
        serviceBound = false;
        if (debugEnabled) {
            Log.d("CheckUpdateIntentService", "onUnbind");
        }
        return super.onUnbind(intent);
    }

}
