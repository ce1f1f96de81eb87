/*
 * Sends the add-card request from the main thread: shows a loading dialog, builds the URL from the
 * page's item id (used as both card id and site id), the first card-adding parameter's extra and
 * the typed card number, and tags the request tag_add_member_card so MemberAddActivity.onSuccess
 * opens the detail on success.
 */
package com.almetra.membercard;

import android.os.Bundle;

import com.obdavel.loader.LoadRequest;
import com.obdavel.loader.Priority;
import app.resources.StringIds;
import urls.UrlCreator;

class SubmitAddCardRunnable implements Runnable {
    final SubmitClickListener listener;
    SubmitAddCardRunnable(SubmitClickListener listener) { this.listener = listener; }
    public void run() {
        listener.activity.showProgress(
                listener.activity.getResources().getString(StringIds.app_name),
                listener.activity.getResources().getString(StringIds.default_listview_item_loading_text));
        final String cardId = listener.activity.itemId;
        String siteId = listener.activity.itemId;
        String apiKey = listener.activity.getPageSettings().properties.myPageConfig.cardAddingParameters.get(0).getExtra();
        String cardNo = listener.activity.codeEditText.getText().toString();
        String url = UrlCreator.buildMembercardAddUrl(cardId, siteId, apiKey, cardNo);
        Bundle extras = new Bundle();
        extras.putBoolean("tag_add_member_card", true);
        LoadRequest request = listener.activity.getLoaderConfig().load(url, extras, Priority.HIGH, listener.activity, false, null, false);
        // Tracked in the activity's loaders list alongside its other requests.
        listener.activity.loaders.add(request);
    }
}
