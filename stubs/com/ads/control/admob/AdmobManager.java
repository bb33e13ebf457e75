// Stand-in for the ad SDK's (com.ads.control) AdMob manager.
package com.ads.control.admob;

public class AdmobManager {
    private static final AdmobManager INSTANCE = new AdmobManager();

    public static AdmobManager getInstance() {
        return INSTANCE;
    }

    public void setPermissionGranted(boolean granted) {
    }
}
