/*
 * Robolectric tests that start the app with a downloaded config against a stub HTTP server; the
 * server is started before each test and stopped after it. backgroundLoadersRunAfterStart drives
 * the HTTP loader, the item store and impression tracking, then checks their effects on the
 * callbacks, the local database and the analytics the server recorded. pageDialogsAndTasks hosts a
 * BasePageActivity in a TabActivityGroup and triggers its dialogs and navigation one after
 * another, checking each result in turn.
 */
package com.aldano.startup;

import static com.aldano.startup.CoreTestSupport.resetGlobals;
import static com.aldano.startup.CoreTestSupport.startWithDownloadedConfig;
import static com.aldano.startup.CoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;

import com.almetra.login.LoginActivity2;
import com.almetra.storage.AldanoApp;
import com.obdavel.loader.LoadCallback;
import com.obdavel.loader.LoadRequest;
import com.obdavel.loader.Priority;
import com.obdavel.schema.AnalyticsSdk;
import com.obdavel.stack_tab.TabActivityGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.itemloader.EventType;
import app.itemloader.ImpressionEvent;
import app.itemloader.ItemLoadCallback;
import app.itemloader.ItemLoaderManager;
import app.page.BasePageActivity;
import stubserver.StubServer;
import urls.UrlCreator;

/**
 * Background work and the shared page dialogs, after IntroActivity has started the app.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreJobsTest {

    @Before
    public void setUp() throws Exception {
        resetGlobals();
        CoreTestSupport.startServer();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /**
     * Records what the loaders report: bodies gets each HTTP response, or the word error on
     * failure, and items gets each loaded item id. The recording methods are synchronized because
     * the test reads these lists while callbacks add to them.
     */
    static class Answers implements LoadCallback, ItemLoadCallback {
        final List<String> bodies = new ArrayList<String>();
        final List<Long> items = new ArrayList<Long>();

        public synchronized void onSuccess(LoadRequest request, String response) { bodies.add(response); }
        public synchronized void onError(LoadRequest request, Exception e) { bodies.add("error"); }
        public synchronized void onItemLoaded(long itemId) { items.add(itemId); }
        public void onItemFailed(Exception exception) { }
        public void onItemsLoaded(List<String> itemIds) { }
        public void onItemsFailed(List<String> itemIds, Exception exception) { }
    }

    /** The HTTP queue answers and caches, the item store fetches /item3/, stores and applies
     *  the updates and deletes since its revision, and impressions are posted to the analytics
     *  endpoint. */
    @Test
    public void backgroundLoadersRunAfterStart() throws Exception {
        startWithDownloadedConfig();
        final Answers answers = new Answers();
        String url = UrlCreator.buildItemsUrl(Arrays.asList("1001"));
        // First load runs with the server up; waitFor holds the test until the single body has
        // arrived.
        AldanoApp.analyticsTracker.load(url, new Bundle(), Priority.HIGH, answers, false, null, true);
        waitFor(() -> answers.bodies.size() == 1);
        assertTrue(answers.bodies.get(0).contains("Library opens late"));
        // With the server stopped, the second load, asserted without any wait, can only be
        // answered from what the first load cached.
        StubServer.stop();
        AldanoApp.analyticsTracker.load(url, new Bundle(), Priority.HIGH, answers, true, null, false);
        assertEquals(answers.bodies.get(0), answers.bodies.get(1));
        // Restarted for the item and analytics steps that follow.
        CoreTestSupport.startServer();

        final AnalyticsSdk db = AldanoApp.getAnalyticsSdk();
        // One ContentValues object is reused and only item_id changes per loop, so both rows get
        // revision 100 and update_status 0; replace overwrites any row already stored under that
        // key.
        ContentValues stale = new ContentValues();
        stale.put("result", "{}");
        stale.put("revision", "100");
        stale.put("update_status", 0);
        for (String id : Arrays.asList("1004", "1010")) {
            stale.put("item_id", id);
            db.replace("item", stale, null);
        }
        // Loading 1002 and 1003 should also bring in the changes after revision 100: the checks
        // below expect 1004 marked with update_status 1 and 1010 removed.
        ItemLoaderManager.loadItems(Arrays.asList("1002", "1003"), false, answers);
        waitFor(() -> answers.items.size() == 2);
        assertEquals(2, db.count("item", "item_id IN (1002, 1003)"));
        waitFor(() -> db.count("item", "item_id = 1004 AND update_status = 1") == 1);
        waitFor(() -> db.count("item", "item_id = 1010") == 0);

        // The impression is expected to reach the stub server exactly once as a bzip2 payload, and
        // then to leave the analytics_impression table empty.
        AldanoApp.dataManager.track(new ImpressionEvent("1002", "2002"), EventType.IMPRESSION);
        waitFor(() -> StubServer.store().analytics().size() == 1);
        assertTrue(StubServer.store().analytics().get(0).getBoolean("bzip2"));
        waitFor(() -> AldanoApp.getAnalyticsSdk().count("analytics_impression", null) == 0);

        // A page left while its item is still loading (server away) cancels it: the item is no
        // longer pending.
        StubServer.stop();
        ItemLoaderManager.loadItems(Arrays.asList("1005"), false, answers);
        ItemLoaderManager.cancel2(Arrays.asList("1005"), answers);
        // Checked straight after cancel2, without waiting for the load to fail.
        assertFalse(ItemLoaderManager.peekPendingIds().contains("1005"));
    }

    /** Login redirect and login-required dialog, progress, network error with retry,
     *  config-update prompt, scanner forward and message toast of a page in a tab stack. */
    @Test
    public void pageDialogsAndTasks() throws Exception {
        startWithDownloadedConfig();
        CoreTestSupport.allowActivityGroups();
        // Registers BasePageActivity with Robolectric's package manager so the tab group can start
        // it.
        ActivityInfo info = new ActivityInfo();
        info.name = BasePageActivity.class.getName();
        info.packageName = RuntimeEnvironment.getApplication().getPackageName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateActivity(info);
        // The stack for tab 0 begins with one BasePageActivity showing my_wallet_page.
        TabActivityGroup.setActivityLists(new ArrayList<Class<?>>(Arrays.<Class<?>>asList(BasePageActivity.class)),
                new ArrayList<Bundle>(Arrays.asList(BasePageActivity.createPageBundle("my_wallet_page"))));
        TabActivityGroup group = Robolectric.buildActivity(TabActivityGroup.class,
                new Intent().putExtra("STACK_CURRENT_TAB", 0)).setup().get();
        BasePageActivity page = (BasePageActivity) TabActivityGroup.getCurrentStackActivity();
        // Sets the group as the page's parent, as it is when hosted in the tab stack.
        shadowOf(page).setParent(group);
        // Each step idles the main looper so work posted to it runs before the checks.
        Looper main = Looper.getMainLooper();

        page.checkLoginRequired(false);
        shadowOf(main).idle();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity2.class.getName(), login.getComponent().getClassName());
        assertEquals("login_page", login.getStringExtra("page_id"));

        page.openLinkWithoutExtras();
        shadowOf(main).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(page.getString(R.string.require_login), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(main).idle();
        assertEquals(LoginActivity2.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        page.showProgress("title", "wait");
        shadowOf(main).idle();
        assertTrue(ShadowProgressDialog.getLatestDialog().isShowing());
        page.dismissProgress();
        shadowOf(main).idle();
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());

        final Answers answers = new Answers();
        // Reports a failed load of item 1001 to the page. Because the server is running again, the
        // dialog's positive button retries the request, and the body should mention 1001.
        page.onError(new LoadRequest(UrlCreator.buildItemsUrl(Arrays.asList("1001")), answers, new Bundle(),
                Priority.HIGH, false, null, false), new Exception("down"));
        shadowOf(main).idle();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(page.getString(R.string.internet_connection_problem), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> answers.bodies.size() == 1);
        assertTrue(answers.bodies.get(0).contains("1001"));

        // Answering yes to the prompt must lead back to the loader activity with the forced
        // download flag set.
        page.loadCodeImage();
        shadowOf(main).idle();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(page.getString(R.string.update_config_notification_question), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(main).idle();
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.almetra.LoaderActivity", restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra("loader_force_config_download", false));

        // Even with a null intent, the page pushes the QR scanner onto the tab stack, under a tag
        // that begins with its class name.
        page.forwardIntent(null);
        shadowOf(main).idle();
        assertTrue(TabActivityGroup.getCurrentTagStack().peek().startsWith("com.almetra.qrscan.QrScanActivity"));

        page.showMessage("Saved");
        shadowOf(main).idle();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }
}
