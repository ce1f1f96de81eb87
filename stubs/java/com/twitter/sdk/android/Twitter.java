// Twitter Kit stand-in: the kit handed to Fabric at start-up; it keeps its auth config and
// signs no one in.
package com.twitter.sdk.android;

import com.twitter.sdk.android.core.TwitterAuthConfig;

public final class Twitter {
    private final TwitterAuthConfig authConfig;

    public Twitter(TwitterAuthConfig authConfig) {
        this.authConfig = authConfig;
    }
}
