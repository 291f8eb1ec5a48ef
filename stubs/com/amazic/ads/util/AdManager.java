// Stand-in for the Amazic ad library's ad manager (com.amazic.ads.util); no registry serves that
// library. It serves no ads.
package com.amazic.ads.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.List;

import callback.AdCallback;
import callback.BannerAdCallback;
import callback.NativeAdCallback;

/**
 * Serves no ads: every load ends in its failure callback, posted to the main thread as the ad
 * network's answer would be; showing an ad that was never loaded fails at once.
 */
public class AdManager {

    private static AdManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AdManager() {
    }

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Starts the ad SDK; there is none to start.
     */
    public void init(Context context) {
    }

    /**
     * The least time between two interstitials; none are shown.
     */
    public void setInterval(long intervalMillis) {
    }

    /**
     * No banner comes.
     */
    public void loadBanner(Activity activity, List<String> adUnitIds) {
    }

    /**
     * Fails to load.
     */
    public void loadBanner(Activity activity, List<String> adUnitIds, BannerAdCallback callback) {
        // Unlike the ad library, which requests a banner from the network, this posts
        // onAdFailedToLoad to the main looper, so the callback always runs after loadBanner
        // returns, never inside it.
        mainHandler.post(callback::onAdFailedToLoad);
    }

    /**
     * Fails to load.
     */
    public void loadInterstitialAd(Context context, List<String> adUnitIds, AdCallback callback) {
        mainHandler.post(callback::onAdFailedToLoad);
    }

    /**
     * Without an ad it fails to show; an ad handed in (only a test can make one) counts as shown
     * and closed.
     */
    public void showInterstitialAd(Activity activity, InterstitialAd interstitialAd, AdCallback callback) {
        // Unlike the loads, both outcomes here run synchronously, before showInterstitialAd
        // returns.
        if (interstitialAd == null) {
            callback.onAdFailedToShow();
        } else {
            callback.onAdClosed();
        }
    }

    /**
     * Fails to load.
     */
    public void loadNativeAd(Activity activity, List<String> adUnitIds, NativeAdCallback callback) {
        mainHandler.post(callback::onAdFailedToLoad);
    }

    /**
     * Puts the ad's assets into the view; no ad, nothing to put.
     */
    public void populateNativeAd(NativeAd nativeAd, NativeAdView nativeAdView) {
    }

    /**
     * The splash interstitial: loads within timeoutMillis after delayMillis, shows it, then ends
     * the splash ad flow with onAdClosed. Here the load fails, and the flow ends at once.
     */
    public void loadInterstitial(Activity activity, List<String> adUnitIds, int delayMillis, int timeoutMillis,
                                 AdCallback callback, boolean showWhenLoaded) {
        mainHandler.post(() -> {
            callback.onAdFailedToLoad();
            callback.onAdClosed();
        });
    }
}
