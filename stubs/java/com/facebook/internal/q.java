// Facebook SDK stand-in: sets up what a share call starts. With no Facebook app or web dialog
// here, every call becomes a plain ACTION_SEND request carrying the share parameters, started
// for a result so that the outcome comes back to the activity's onActivityResult.
package com.facebook.internal;

import android.content.Intent;
import android.os.Bundle;

public final class q {
    private q() {
    }

    /** setupAppCallForWebDialog */
    public static void a(a_2 call, String action, Bundle parameters) {
        Intent intent = shareIntent(action, parameters);
        String link = parameters.getString("href", parameters.getString("link"));
        if (link != null) {
            intent.putExtra(Intent.EXTRA_TEXT, link);
        }
        if (parameters.containsKey("name")) {
            intent.putExtra(Intent.EXTRA_SUBJECT, parameters.getString("name"));
        }
        call.setRequestIntent(intent);
    }

    /** setupAppCallForNativeDialog */
    public static void a(a_2 call, r parameterProvider, Object feature) {
        Bundle parameters = parameterProvider.a();
        if (parameters == null) {
            parameters = parameterProvider.b();
        }
        call.setRequestIntent(shareIntent(String.valueOf(feature),
                parameters == null ? new Bundle() : parameters));
    }

    private static Intent shareIntent(String action, Bundle parameters) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtras(parameters);
        intent.putExtra("action", action);
        return intent;
    }
}
