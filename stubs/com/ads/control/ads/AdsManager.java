// Stand-in for the ad SDK's (com.ads.control) ad manager. Nothing loads or shows: each load reports failure through the
// caller's callback (splash interstitial loads then go on with onNextAction), and each show goes on at once with
// onNextAction, as when an ad fails. Callbacks come on the main thread, after the call returns.
package com.ads.control.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.ads.control.a.f.e_2;
import com.ads.control.ads.model.AdError;
import com.facebook.shimmer.ShimmerFrameLayout;

public class AdsManager {
    private static final AdsManager INSTANCE = new AdsManager();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static AdsManager getInstance() {
        return INSTANCE;
    }

    private static AdError noAd() {
        return new AdError("No ad: ads are not available in this build");
    }

    private void failLoad(AdCallback callback) {
        main.post(() -> callback.onAdFailedToLoad(noAd()));
    }

    private void failSplashLoad(AdCallback callback) {
        main.post(() -> {
            callback.onAdFailedToLoad(noAd());
            callback.onNextAction();
        });
    }

    private void goOn(AdCallback callback) {
        main.post(callback::onNextAction);
    }

    public void loadNative(Activity activity, String adUnitId, int layoutRes, AdCallback callback) {
        failLoad(callback);
    }

    public void loadNativeAd(Activity activity, String adUnitId, int layoutRes, AdCallback callback) {
        failLoad(callback);
    }

    public void loadAlternateNative(Activity activity, String highFloorId, String mediumFloorId, String allPriceId,
                                    int layoutRes, AdCallback callback) {
        failLoad(callback);
    }

    public void loadSameTimeNative(Activity activity, String highFloorId, String mediumFloorId, String allPriceId,
                                   int layoutRes, AdCallback callback) {
        failLoad(callback);
    }

    /** Shows a loaded native ad in the container: there is none to show. */
    public void populateNativeAdView(Activity activity, e_2 nativeAd, FrameLayout container, ShimmerFrameLayout shimmer) {
    }

    public void loadAlternateSplashInter(Activity activity, String highFloorId, String mediumFloorId, String allPriceId,
                                         int timeout, int delay, AdCallback callback) {
        failSplashLoad(callback);
    }

    public void loadSameTimeSplashInter(Activity activity, String highFloorId, String mediumFloorId, String allPriceId,
                                        int timeout, int delay, boolean showWhenLoaded, AdCallback callback) {
        failSplashLoad(callback);
    }

    public void loadPrioritySplashInter(Activity activity, String highFloorId, String allPriceId,
                                        int timeout, int delay, boolean showWhenLoaded, AdCallback callback) {
        failSplashLoad(callback);
    }

    public void showSplashInter(Activity activity, AdCallback callback) {
        goOn(callback);
    }

    public void resumeSplashInter(Activity activity, AdCallback callback, int delay) {
        goOn(callback);
    }

    public void resumePrioritySplashInter(Activity activity, AdCallback callback, int delay) {
        goOn(callback);
    }
}
