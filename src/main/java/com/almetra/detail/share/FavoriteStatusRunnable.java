/*
 * Applies a successful wallet response on the main thread. It reads msg inside results, then sets
 * isFavorite and the favourite icon to match.
 */
package com.almetra.detail.share;

import Utilities.JsonUtils;

import android.content.res.Resources;
import android.util.Log;

import app.resources.DrawableRes;

import org.json.JSONObject;

class FavoriteStatusRunnable implements Runnable {

    final SharePopupActivity activity;
    final JSONObject response;

    FavoriteStatusRunnable(SharePopupActivity activity, JSONObject response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        JSONObject resultsArrayList = JsonUtils.optJsonObject("results", response);

        try {
            String walletStatusString = JsonUtils.optString("msg", resultsArrayList);

            // Only the exact text "wallet" marks the item as a favourite. Any other message,
            // including an empty one, clears the flag and shows the plain icon.
            if (walletStatusString.equals("wallet")) {
                activity.isFavorite = true;
                activity.favoriteButton.setImageResource(DrawableRes.bt_fav_active);
            } else {
                activity.isFavorite = false;
                activity.favoriteButton.setImageResource(DrawableRes.bt_fav);
            }

        } catch (Resources.NotFoundException nle) {
            Log.d("SharePopupActivity", nle.getMessage());
        }
    }
}
