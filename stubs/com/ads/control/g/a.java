// Stand-in for the ad SDK's (com.ads.control, obfuscated) banner callback class; c() is called when the banner fails to load.
package com.ads.control.g;

import com.google.android.gms.ads.LoadAdError;

public class a {
    public void c(LoadAdError error) {
    }
}
