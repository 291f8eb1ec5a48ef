// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings and its Builder
// (com.google.firebase:firebase-config); no registry serves firebase-config.
package com.google.firebase.remoteconfig;

/**
 * The config settings. The local config (FirebaseRemoteConfig) fetches from no server, so it has
 * no use for the fetch interval they carry.
 */
public class FirebaseRemoteConfigSettings {

    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {

        /**
         * Ignores the interval; Firebase's builder keeps it and throws on a negative one.
         */
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
