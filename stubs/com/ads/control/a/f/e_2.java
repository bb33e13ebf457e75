// Stand-in for the ad SDK's (com.ads.control, obfuscated) native ad holder; com.ads.control.ads.model.NativeAd extends it.
package com.ads.control.a.f;

public class e_2 {
}
