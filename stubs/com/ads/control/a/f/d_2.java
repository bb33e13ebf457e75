// Stand-in for the ad SDK's (com.ads.control, obfuscated) interstitial/reward ad holder. Nothing loads here.
package com.ads.control.a.f;

public class d_2 {
    /** Whether an ad is loaded: never, in this stand-in. */
    public boolean c() {
        return false;
    }
}
