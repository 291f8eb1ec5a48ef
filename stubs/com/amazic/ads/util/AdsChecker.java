// Stand-in for the Amazic ad library's ads-enabled checker (com.amazic.ads.util); no registry
// serves that library.
package com.amazic.ads.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The app serves no ads, so ads are never enabled.
 */
public class AdsChecker {

    /**
     * The answer of checkAds.
     */
    public interface OnCheckedListener {
        void onChecked(boolean adsEnabled);
    }

    public AdsChecker(Activity activity) {
    }

    /**
     * False.
     */
    public static boolean isAdsEnabled(Context context) {
        // A fixed false here; the ad library's check can answer true.
        return false;
    }

    /**
     * Runs the consent check and answers on the main thread whether ads may be shown: false.
     */
    public void checkAds(OnCheckedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onChecked(false));
    }
}
