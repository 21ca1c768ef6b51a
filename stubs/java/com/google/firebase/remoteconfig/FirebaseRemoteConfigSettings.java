/*
 * Stand-in for Firebase Remote Config settings: not the real library; the stand-in never fetches,
 * so the minimum fetch interval the app sets is not kept. Only the members the app calls.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {
        /**
         * Accepts any value; Firebase throws IllegalArgumentException for a negative one.
         */
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
