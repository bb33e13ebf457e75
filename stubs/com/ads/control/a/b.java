// Stand-in for the ad SDK's (com.ads.control, obfuscated) ad manager. Nothing loads or shows: each load reports failure
// through the caller's callback, and each show goes on at once through it, as when an ad fails.
// Callbacks come on the main thread, after the call returns.
package com.ads.control.a;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ads.control.a.e.d_2;
import com.ads.control.a.f.e_2;
import com.ads.control.a.f.f_2;
import com.ads.control.g.a;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.LoadAdError;

public class b {
    private static final b INSTANCE = new b();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static b q() {
        return INSTANCE;
    }

    private static com.ads.control.a.f.b noAd() {
        return new com.ads.control.a.f.b("No ad: ads are not available in this build");
    }

    /** Initialises the SDK. */
    public void y(Application application, com.ads.control.c.b config) {
    }

    /** Sets the native ad adapter spacing. */
    public void N(int first, int interval) {
    }

    /** Loads a native ad: fails. */
    public void F(Context context, String adUnitId, int layoutRes, c callback) {
        main.post(() -> callback.c(noAd()));
    }

    /** Shows a loaded native ad in the container: there is none to show. */
    public void M(Context context, e_2 ad, FrameLayout container, ShimmerFrameLayout shimmer) {
    }

    /** Wraps a list adapter with native ad rows: the wrapper shows the list alone and tells the listener the load failed. */
    public com.ads.control.a.e.c s(Activity activity, String adUnitId, int layoutRes, int shimmerLayoutRes,
                                   RecyclerView.Adapter<?> adapter, d_2.b listener, int interval) {
        main.post(() -> listener.c(new com.ads.control.a.f.c("No ad: ads are not available in this build")));
        return new com.ads.control.a.e.c(new com.ads.control.a.e.b(adapter));
    }

    /** Loads an interstitial: fails. */
    public void r(Context context, String adUnitId, c callback) {
        main.post(() -> callback.c(noAd()));
    }

    /** Shows an interstitial: fails to show, then the next action. */
    public void l(Context context, com.ads.control.a.f.d_2 ad, c callback, boolean reload) {
        main.post(() -> {
            callback.d(noAd());
            callback.q();
        });
    }

    /** Shows an interstitial (variant): fails to show, then the next action. */
    public void O(Context context, com.ads.control.a.f.d_2 ad, c callback, boolean reload) {
        l(context, ad, callback, reload);
    }

    /** Loads a reward ad: the holder returned never becomes loaded and the callback hears of the failure. */
    public com.ads.control.a.f.d_2 u(Context context, String adUnitId, c callback) {
        main.post(() -> callback.c(noAd()));
        return new com.ads.control.a.f.d_2();
    }

    /** Loads a reward ad: the holder returned never becomes loaded. */
    public f_2 t(Activity activity, String adUnitId) {
        return new f_2();
    }

    /** Shows a reward ad: fails to show (no reward is earned). */
    public void m(Activity activity, com.ads.control.a.f.d_2 ad, c callback) {
        main.post(() -> callback.d(noAd()));
    }

    /** Shows a reward ad: fails to show (no reward is earned). */
    public void m(Activity activity, f_2 ad, c callback) {
        main.post(() -> callback.d(noAd()));
    }

    /** Loads a banner into the activity's banner frame: nothing loads. */
    public void B(Activity activity, String adUnitId) {
    }

    /** Loads a collapsible banner: fails. */
    public void C(Activity activity, String adUnitId, String gravity, a callback) {
        main.post(() -> callback.c(new LoadAdError(3, "No ad: ads are not available in this build", "com.ads.control")));
    }
}
