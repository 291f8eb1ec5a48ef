/*
 * Wraps Firebase Remote Config: typed getters read from the shared instance, and fetchRemoteConfig
 * resets it, waits two seconds, then applies settings and XML defaults and fetches and activates
 * server values, reporting to the caller's listener. The public static fields are process-wide
 * state, lost when the process ends.
 */
package app.util;

import android.os.Handler;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.talvotia.extractfile.filecompress.zip.R;

public class RemoteConfigHelper {

    public static Long lastFetchTime = 0L;

    public static InterstitialAd interstitialAd = null;

    public static int pendingCount = 0;
    public static int retryCount = 0;
    public static int adShowCount=0;
    public static int adLoadCount=0;




    public static boolean getRemoteBoolean(String remotekey) {
        return FirebaseRemoteConfig.getInstance().getBoolean(remotekey);
    }

    public static Long getRemoteLong(String remotekey) {
        return FirebaseRemoteConfig.getInstance().getLong(remotekey);
    }

    public static String getRemoteString(String remotekey) {
        return FirebaseRemoteConfig.getInstance().getString(remotekey);

    }


    public static void fetchRemoteConfig(OnCompleteListener onCompleteListener) {
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // After reset the getters return the library's static defaults (false, 0, empty string)
        // until the defaults and fetch below are applied.
        mFirebaseRemoteConfig.reset();

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600L).build();
        // A Handler built without a Looper binds to the calling thread, so this must be called on
        // a thread that has one, such as the main thread, and the delayed work runs there.
        Handler handlerRemoteConfig = new Handler();
        handlerRemoteConfig.postDelayed(() -> {
            applyRemoteConfig(mFirebaseRemoteConfig, configSettings, onCompleteListener);
        }, 2000);


    }


    private static void applyRemoteConfig(FirebaseRemoteConfig mFirebaseRemoteConfig, FirebaseRemoteConfigSettings configSettings, OnCompleteListener onCompleteListener) {
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(onCompleteListener);
    }


}
