/*
 * Share popup for a detail page. onCreate reads the page id and favourite state from the intent,
 * hides the favourite slot when navigation is off or the caller asks, and wires one listener per
 * button. Facebook, Twitter, email and the logged-out favourite path hand control back upward with
 * request codes. The logged-in favourite path sends a wallet request whose answer returns in
 * onSuccess. The progress dialog is shown and dismissed through runnables posted to the main
 * thread, and closing reports isFavorite back.
 */
package com.almetra.detail.share;

import Utilities.JsonUtils;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import urls.UrlCreator;
import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.page.BasePageActivity;

import com.obdavel.loader.LoadCallback;
import com.obdavel.loader.LoadRequest;
import com.obdavel.loader.Priority;
import com.obdavel.loader.UrlLoaderManager;
import com.almetra.storage.AldanoApp;

import org.json.JSONObject;

public class SharePopupActivity extends BasePageActivity implements LoadCallback {

    /**
     * These package-visible fields are read and written by the listeners and runnables in this
     * package.
     */
    ImageView exitButton;
    LinearLayout shareLayout;
    ProgressDialog progressDialog;
    ImageButton favoriteButton;
    private ImageView facebookButton, twitterButton, emailButton;
    private FrameLayout favoriteFrame;

    Bundle savedState = null;
    /**
     * Both fields start at zero as int fields, and the size listeners only write while both are
     * zero.
     */
    int panelHeight, panelWidth = 0;
    boolean isFavorite = false;
    /**
     * Empty until the intent supplies detail_page_item_id; while it is empty, the wallet request
     * is skipped.
     */
    String pageId = "";
    private boolean hideFavorite = false;

    /**
     * Returns the latest favourite state in the is_favorite extra. Unlike the share paths, no
     * request code is set here.
     */
    final void requestConfigReload() {
        Intent emptyIntent = new Intent();
        emptyIntent.putExtra("is_favorite", isFavorite);

        updateTopIntent(emptyIntent);
    }

    @Override
    public void onSuccess(LoadRequest loadRequest, String result) {
        try {
            dismissProgress();
            JSONObject _json = new JSONObject(result);
            String errorCode = JsonUtils.optString("error_code", _json);
            String errorMsg = JsonUtils.optString("error_msg", _json);
            if (!errorCode.equals("0")) {

                if (errorCode.equals("2013")) {
                    runOnMainThread(new LoginPromptRunnable(SharePopupActivity.this));
                } else if (!errorCode.equals("2012")) {
                    runOnMainThread(new ShareToastRunnable(SharePopupActivity.this, errorMsg));
                }
            } else {
                if (loadRequest.extras.getBoolean("tag_action_wallet", false)) {
                    runOnMainThread(new FavoriteStatusRunnable(SharePopupActivity.this, _json));
                }
            }


        } catch (Exception e) {
            Log.d("SharePopupActivity", e.getMessage());
        }

    }

    public void shareTo(ShareTarget target) {
        try {

            // The switch works on declaration order: case 0 is FACEBOOK and case 3 is WALLET.
            // Reordering ShareTarget changes which branch runs.
            int index = target.ordinal();
            Log.d("index", index + "");
            switch (index) {
                case 0:
                    // Facebook and Twitter pass the page id along; email passes an empty intent.
                    setTopRequestCode(303);
                    Intent fbIntent = new Intent();
                    fbIntent.putExtra("share_page_id", pageId);
                    updateTopIntent(fbIntent);
                    break;
                case 1:
                    setTopRequestCode(304);
                    Intent tweetIntent = new Intent();
                    tweetIntent.putExtra("share_page_id", pageId);
                    updateTopIntent(tweetIntent);
                    break;
                case 2:
                    setTopRequestCode(302);
                    Intent emailIntent = new Intent();
                    updateTopIntent(emailIntent);
                    break;
                case 3: //wallet request
                    // Without a page id, nothing is sent and no progress dialog appears.
                    if (pageId.length() > 0) {
                        showProgress(getResources().getString(StringIds.app_name), getResources().getString(StringIds.default_listview_item_waiting_text));
                        String url = UrlCreator.buildWalletActionUrl(pageId);
                        Bundle _loadExtras = new Bundle();
                        // This tag lets onSuccess tell a wallet answer apart from other loads.
                        _loadExtras.putBoolean("tag_action_wallet", true);
                        LoadRequest _request = getLoaderConfig().load(url, _loadExtras, Priority.HIGH, SharePopupActivity.this, false, null, false);
                        // Tracked in the inherited loaders list together with the activity's other
                        // requests.
                        loaders.add(_request);

                    }
                    break;
            }

        } catch (Exception e) {
            String c = e.getMessage();

        }
    }

    @Override
    public void showProgress(String title, String message) {
        // Posted to the main thread because the dialog is a UI object. Each call stores a new
        // dialog in progressDialog.
        runOnMainThread(new ShowProgressRunnable(SharePopupActivity.this, title, message));
    }

    @Override
    public UrlLoaderManager getLoaderConfig() {
        return AldanoApp.analyticsTracker;
    }

    @Override
    public void dismissProgress() {
        // Before any dialog has been shown, progressDialog is null. The resulting exception is
        // swallowed, so dismissing at that point does nothing.
        try {
            if (progressDialog.isShowing()) {
                runOnMainThread(new DismissProgressRunnable(SharePopupActivity.this));
            }
        } catch (Exception e) {

        }

    }


    @Override
    public void onActivityResult(int pRequestCode, int pResponseCode, Intent pIntent) {
        super.onActivityResult(pRequestCode, pResponseCode, pIntent);

        Log.d("LoaderMainActivity", "Result Code : " + pResponseCode + " RequestCode: " + pRequestCode);

        // Either a result code of 208 or a returning request 105 closes this popup.
        if (pResponseCode == 208 || pRequestCode == 105) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The base back handling runs before the favourite state is reported.
        super.onBackPressed();
        requestConfigReload();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(LayoutIds.share_popup_layout);

        super.onCreate(savedInstanceState);


        favoriteFrame = (FrameLayout) findViewById(ViewIds.frame_favorite);
        facebookButton = (ImageView) findViewById(ViewIds.bt_facebook);
        twitterButton = (ImageView) findViewById(ViewIds.bt_twitter);
        emailButton = (ImageView) findViewById(ViewIds.bt_email);
        shareLayout = (LinearLayout) findViewById(ViewIds.linear_share);
        exitButton = (ImageView) findViewById(ViewIds.bt_exit);
        favoriteButton = (ImageButton) findViewById(ViewIds.bt_fav);

        // getExtras returns null when the intent has no extras, so every read below is guarded.
        Bundle _b = getIntent().getExtras();
        if (_b != null) {
            if (_b.containsKey("detail_page_item_id")) {
                pageId = _b.getString("detail_page_item_id");
            }
            // The icon is set only when the caller states a favourite state; otherwise the
            // layout's own image stays.
            if (_b.containsKey("is_favorite")) {
                isFavorite = _b.getBoolean("is_favorite", false);
                Log.d("active", isFavorite + " Start Last");
                if (isFavorite) {
                    favoriteButton.setImageResource(DrawableRes.bt_fav_active);

                } else {
                    favoriteButton.setImageResource(DrawableRes.bt_fav);
                }
            }
            // Defaults to false, so the favourite slot shows unless the caller asks to hide it.
            hideFavorite = _b.getBoolean("hide_favorite_exist", false);
        }

        // Hiding removes both the frame and the button and swaps in the panel background drawn
        // without the favourite slot.
        if (AldanoApp.getCanNavigate() && !hideFavorite) {
            shareLayout.setBackground(getResources().getDrawable(DrawableRes.share_panel_bg_bottom));
        } else {
            favoriteFrame.setVisibility(View.GONE);
            favoriteButton.setVisibility(View.GONE);
            shareLayout.setBackground(getResources().getDrawable(DrawableRes.share_panel_without_fav));
        }

        facebookButton.setOnClickListener(new FacebookClickListener(SharePopupActivity.this));
        twitterButton.setOnClickListener(new TwitterClickListener(SharePopupActivity.this));
        emailButton.setOnClickListener(new EmailClickListener(SharePopupActivity.this));
        favoriteButton.setOnClickListener(new FavoriteClickListener(SharePopupActivity.this));
        exitButton.setOnClickListener(new CloseClickListener(SharePopupActivity.this));

        // Both listeners fill panelHeight and panelWidth, and the first nonzero size recorded is
        // kept.
        shareLayout.getViewTreeObserver().addOnPreDrawListener(new FavoriteSizeListener(SharePopupActivity.this));
        exitButton.getViewTreeObserver().addOnPreDrawListener(new ExitSizeListener(SharePopupActivity.this));

    }
}
