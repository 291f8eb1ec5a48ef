/*
 * Sends named events to Firebase Analytics, each with a single string parameter; calls with a null
 * context are dropped without logging anything.
 */
package app.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsHelper {

    public static void logEvent(Context context, String eventName) {
        if (context != null) {
            Bundle bundle = new Bundle();
            // The parameter's key and value are both the event name, so an event "open" carries
            // open=open.
            bundle.putString(eventName, eventName);
            FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
        }
    }

    public static void logEventWithParam(Context context, String eventName, String paramKey, String paramValue) {
        if (context != null) {
            Bundle bundle = new Bundle();
            bundle.putString(paramKey, paramValue);
            FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);

        }
    }


}
