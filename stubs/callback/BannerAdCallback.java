// Stand-in for the ad library's banner ad callback, which no registry serves.
package callback;

/**
 * Each method does nothing until a caller overrides it.
 */
public class BannerAdCallback {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad() {
    }
}
