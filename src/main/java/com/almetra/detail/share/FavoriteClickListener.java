/*
 * Favourite-button handler. A logged-out user is sent upward with request code 305 and an empty
 * intent. A logged-in user gets the wallet request through shareTo.
 */
package com.almetra.detail.share;

import android.content.Intent;
import android.view.View;

import com.almetra.storage.UserPrefs;

class FavoriteClickListener implements View.OnClickListener {

    final SharePopupActivity activity;

    FavoriteClickListener(SharePopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!UserPrefs.isLoggedIn()) {
            activity.setTopRequestCode(305);

            Intent walletIntent = new Intent();
            activity.updateTopIntent(walletIntent);
        } else {
            activity.shareTo(ShareTarget.WALLET);
        }
    }
}
