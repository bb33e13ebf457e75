// Stand-in for the ad SDK's (com.ads.control) ad callback class: callers subclass it and override what they need.
package com.ads.control.ads;

import com.ads.control.ads.model.AdError;
import com.ads.control.ads.model.NativeAd;

public class AdCallback {
    public void onAdSplashReady() {
    }

    public void onInterstitialLoaded() {
    }

    public void onAdPriorityLoaded() {
    }

    public void onAdLoaded() {
    }

    public void onNativeAdLoaded(NativeAd nativeAd) {
    }

    public void onAdFailedToLoad(AdError error) {
    }

    public void onAdFailedToShow(AdError error) {
    }

    /** The ad is closed or was not shown: the caller goes on. */
    public void onNextAction() {
    }
}
