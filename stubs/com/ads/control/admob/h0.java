// Stand-in for the ad SDK's (com.ads.control, obfuscated) AdMob helper; T0 sets its "interstitial showing" flag.
package com.ads.control.admob;

public class h0 {
    private static final h0 INSTANCE = new h0();

    public static h0 L() {
        return INSTANCE;
    }

    public void T0(boolean showingInterstitial) {
    }
}
