// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (com.google.firebase:firebase-analytics),
// which no registry serves in a version this app can use: it writes each event to the log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Logs each event and its parameters with android.util.Log under the tag "FirebaseAnalytics".
 */
public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Writes "name {key=value, ...}" to the log; a null bundle logs as {}.
     */
    public void logEvent(String name, Bundle params) {
        // Unlike Firebase, which sends events to Analytics, this only writes them to logcat at
        // info level, so nothing leaves the device.
        StringBuilder text = new StringBuilder(name).append(" {");
        if (params != null) {
            String separator = "";
            for (String key : params.keySet()) {
                text.append(separator).append(key).append('=').append(params.get(key));
                separator = ", ";
            }
        }
        Log.i(TAG, text.append('}').toString());
    }
}
