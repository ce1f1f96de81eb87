// Twitter Kit stand-in (not the real SDK, a service that can't run here): the app's consumer
// key and secret, kept as given. Nothing signs in with them here.
package com.twitter.sdk.android.core;

public final class TwitterAuthConfig {
    private final String consumerKey;
    private final String consumerSecret;

    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
    }
}
