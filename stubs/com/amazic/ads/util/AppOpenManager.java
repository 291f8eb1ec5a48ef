// Stand-in for the Amazic ad library's app-open ad manager (com.amazic.ads.util), which no
// registry serves. It serves no ads.
package com.amazic.ads.util;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import callback.AdCallback;

/**
 * Shows no app-open ads, on start or on resume, so the resume switches change nothing.
 */
public class AppOpenManager {

    private static AppOpenManager instance;

    private AppOpenManager() {
    }

    public static synchronized AppOpenManager getInstance() {
        if (instance == null) {
            instance = new AppOpenManager();
        }
        return instance;
    }

    /**
     * Starts the resume ads of the given ad unit; none are shown.
     */
    public void init(Application application, String adUnitId) {
    }

    /**
     * Loads and shows the splash app-open ad, then ends the splash ad flow with onAdClosed. Here
     * the load fails, and the flow ends at once, on the main thread.
     */
    public void loadAndShowSplash(Activity activity, List<String> adUnitIds, boolean showWhenLoaded, AdCallback callback) {
        // Unlike the ad library, no ad is requested: onAdFailedToLoad and then onAdClosed run
        // together in one main-thread post, after loadAndShowSplash returns.
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onAdFailedToLoad();
            callback.onAdClosed();
        });
    }

    public void disableAppResumeWithActivity(Class<?> activityClass) {
    }

    public void enableAppResumeWithActivity(Class<?> activityClass) {
    }

    /**
     * No resume ad after the next return to the app.
     */
    public void disableAdResumeByClickAction() {
    }
}
