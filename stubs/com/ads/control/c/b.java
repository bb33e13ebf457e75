// Stand-in for the ad SDK's (com.ads.control, obfuscated) ad configuration handed to com.ads.control.a.b.y().
package com.ads.control.c;

import android.app.Application;

public class b {
    public b(Application application, int mediation, String environment) {
    }
}
