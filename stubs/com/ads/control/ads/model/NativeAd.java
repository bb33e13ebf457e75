// Stand-in for the ad SDK's (com.ads.control) native ad; it is the same kind of holder as the obfuscated
// com.ads.control.a.f.e_2, so one app-state slot can hold both. Never created here.
package com.ads.control.ads.model;

import com.ads.control.a.f.e_2;

public class NativeAd extends e_2 {
}
