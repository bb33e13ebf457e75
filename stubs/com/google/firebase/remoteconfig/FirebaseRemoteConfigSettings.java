// Stand-in for Firebase Remote Config's settings (com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings);
// the builder's setters carry the obfuscated names the code calls. The stand-in fetches from a local file, so neither
// setting changes anything.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    public static class Builder {
        /** setFetchTimeoutInSeconds */
        public Builder d(long seconds) {
            return this;
        }

        /** setMinimumFetchIntervalInSeconds */
        public Builder e(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
