// Stand-in for the ad library's native ad callback, which no registry serves.
package callback;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Each method does nothing until a caller overrides it.
 */
public class NativeAdCallback {

    public void onNativeAdLoaded(NativeAd nativeAd) {
    }

    public void onAdFailedToLoad() {
    }
}
