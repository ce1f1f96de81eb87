// Twitter Kit stand-in: TweetComposer.Builder. With no Twitter app or service here, show() hands
// the tweet text and link to the host's share sheet as a plain ACTION_SEND request.
package com.twitter.sdk.android.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.net.URL;

public final class b_2 {
    private final Context context;
    private String text;
    private URL url;

    public b_2(Context context) {
        this.context = context;
    }

    /** text */
    public b_2 a(String text) {
        this.text = text;
        return this;
    }

    /** url */
    public b_2 a(URL url) {
        this.url = url;
        return this;
    }

    /** show */
    public void d() {
        StringBuilder tweet = new StringBuilder();
        if (text != null) {
            tweet.append(text);
        }
        if (url != null) {
            tweet.append(tweet.length() > 0 ? " " : "").append(url);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, tweet.toString());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
