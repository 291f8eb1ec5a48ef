/*
 * Reports whether any Wi-Fi or mobile network is connected by scanning every network that
 * ConnectivityManager lists.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {

        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] networkInfo = connMgr.getAllNetworkInfo();
        boolean isWiFi = false;
        boolean isMB = false;
        for (NetworkInfo info : networkInfo) {
            // Only the type names WIFI and MOBILE count, compared without case; a connected
            // network of any other type, such as ethernet, leaves the result false.
            if (info.getTypeName().equalsIgnoreCase("WIFI")) {
                if (info.isConnected())
                    isWiFi = true;
            }
            if (info.getTypeName().equalsIgnoreCase("MOBILE")) {
                if (info.isConnected())
                    isMB = true;
            }
        }
        return isWiFi || isMB;

    }

}
