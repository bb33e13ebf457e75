// Stand-in for the ad SDK's (com.ads.control, obfuscated) reward ad holder returned by com.ads.control.a.b.t(). Nothing loads here.
package com.ads.control.a.f;

public class f_2 {
    /** Whether an ad is loaded: never, in this stand-in. */
    public boolean c() {
        return false;
    }
}
