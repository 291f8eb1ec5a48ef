package app.util;

import android.os.Handler;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.remoteconfig.a_2;
import com.talvotia.extractfile.filecompress.zip.R;

import u8.o_2;

/**
 * Static state shared by all callers; nothing in this class resets it.
 */
public class RemoteConfigHelper {

    public static Long lastFetchTime = 0L;

    public static InterstitialAd interstitialAd = null;

    public static int pendingCount = 0;
    public static int retryCount = 0;
    public static int adShowCount=0;
    public static int adLoadCount=0;




    public static boolean getRemoteBoolean(String remotekey) {
        return a_2.l().k(remotekey);
    }

    public static Long getRemoteLong(String remotekey) {
        return a_2.l().n(remotekey);
    }

    public static String getRemoteString(String remotekey) {
        return a_2.l().o(remotekey);

    }


    /**
     * The config work runs 2000 ms later on a Handler tied to the calling thread's Looper, so call
     * this from a thread that has one, such as the main thread. The listener fires only after that
     * delay.
     */
    public static void fetchRemoteConfig(OnCompleteListener onCompleteListener) {
        a_2 mFirebaseRemoueConfig = a_2.l();
        mFirebaseRemoueConfig.x();

        // Built once here and handed unchanged to the delayed step.
        u8.o_2 configSettings = new u8.o_2.b_2().d(3600L).c();
        Handler handlerRemoteConfig = new Handler();
        handlerRemoteConfig.postDelayed(() -> {
            applyRemoteConfig(mFirebaseRemoueConfig, configSettings, onCompleteListener);
        }, 2000);


    }


    /**
     * Settings and the XML defaults are applied before the task that the listener is attached to.
     */
    private static void applyRemoteConfig(a_2 mFirebaseRemoueConfig, o_2 configSettings, OnCompleteListener onCompleteListener) {
        mFirebaseRemoueConfig.y(configSettings);

        mFirebaseRemoueConfig.A(R.xml.remote_config_defaults);

        mFirebaseRemoueConfig.j().addOnCompleteListener(onCompleteListener);
    }


}
