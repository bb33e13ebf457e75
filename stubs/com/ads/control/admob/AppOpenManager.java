// Stand-in for the ad SDK's (com.ads.control) app-open ad manager (obfuscated members). No app-open ad shows here.
package com.ads.control.admob;

public class AppOpenManager {
    private static final AppOpenManager INSTANCE = new AppOpenManager();

    public static AppOpenManager N() {
        return INSTANCE;
    }

    /** Disables the app-open ad on resume. */
    public void E() {
    }

    /** Enables the app-open ad on resume. */
    public void H() {
    }

    /** Disables the app-open ad on resume for one activity. */
    public void F(Class<?> activityClass) {
    }

    /** Enables the app-open ad on resume for one activity. */
    public void I(Class<?> activityClass) {
    }
}
