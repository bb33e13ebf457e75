// Stand-in for the ad SDK's (com.ads.control, obfuscated) ad callback class: callers subclass it and override what they need.
package com.ads.control.a;

import com.ads.control.a.f.b;
import com.ads.control.a.f.d_2;
import com.ads.control.a.f.e_2;
import com.ads.control.a.f.g_2;

public class c {
    /** Ad clicked. */
    public void a() {
    }

    /** Full-screen ad shown. */
    public void b() {
    }

    /** Ad failed to load. */
    public void c(b error) {
    }

    /** Full-screen ad failed to show. */
    public void d(b error) {
    }

    /** Interstitial loaded. */
    public void n(d_2 ad) {
    }

    /** Native ad loaded. */
    public void p(e_2 ad) {
    }

    /** Next action: the full-screen ad is closed or was not shown. */
    public void q() {
    }

    /** Reward earned. */
    public void s(g_2 item) {
    }
}
