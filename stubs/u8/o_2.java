// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings and its Builder
// (com.google.firebase:firebase-config), under the obfuscated names the app calls them by;
// no registry serves firebase-config.
package u8;

/**
 * The config settings. The local config (com.google.firebase.remoteconfig.a_2) fetches from no
 * server, so it has no use for the fetch interval they carry.
 */
public class o_2 {

    private o_2() {
    }

    /**
     * FirebaseRemoteConfigSettings.Builder.
     */
    public static class b_2 {

        /**
         * setMinimumFetchIntervalInSeconds(seconds).
         */
        public b_2 d(long seconds) {
            return this;
        }

        /**
         * build().
         */
        public o_2 c() {
            return new o_2();
        }
    }
}
