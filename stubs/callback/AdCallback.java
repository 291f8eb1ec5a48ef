// Stand-in for the ad library's full-screen ad callback (interstitial and app-open ads), which no
// registry serves. Every full-screen ad caller subclasses this one class.
package callback;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Each method does nothing until a caller overrides it.
 */
public class AdCallback {

    /**
     * An interstitial has loaded and may be shown.
     */
    public void onInterstitialLoaded(InterstitialAd interstitialAd) {
    }

    /**
     * The ad could not be loaded.
     */
    public void onAdFailedToLoad() {
    }

    /**
     * The ad could not be shown.
     */
    public void onAdFailedToShow() {
    }

    /**
     * The ad was closed, or the splash ad flow ended.
     */
    public void onAdClosed() {
    }
}
