// Stand-in for the ad SDK's (com.ads.control, obfuscated) billing manager. It answers "unpaid": no purchase can be made here,
// a purchase call ends in the purchase listener's failure callback, prices are empty. Only a test may set a purchase,
// through setPurchasedForTest; a purchase call then ends in the listener's success callback.
package com.ads.control.b;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ads.control.g.e_2;

public class c {
    private static final c INSTANCE = new c();
    private static volatile boolean purchasedForTest = false;
    private e_2 purchaseListener;

    public static c C() {
        return INSTANCE;
    }

    /** For tests only: what J()/K() answer from now on. */
    public static void setPurchasedForTest(boolean purchased) {
        purchasedForTest = purchased;
    }

    /** Whether the user has purchased. */
    public boolean J() {
        return purchasedForTest;
    }

    /** Whether the user has purchased. */
    public boolean K(Context context) {
        return J();
    }

    /** Whether billing has finished initialising. */
    public boolean B() {
        return true;
    }

    public void R(e_2 listener) {
        purchaseListener = listener;
    }

    /** Subscribes: fails, unless a test has set a purchase. */
    public void S(Activity activity, String productId) {
        answer(productId);
    }

    /** Buys an in-app product: fails, unless a test has set a purchase. */
    public void O(Activity activity, String productId) {
        answer(productId);
    }

    /** Subscription price: not loaded. */
    public String E(String productId) {
        return "";
    }

    /** In-app product price: not loaded. */
    public String D(String productId) {
        return "";
    }

    private void answer(String productId) {
        e_2 listener = purchaseListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (purchasedForTest) {
                    listener.a(productId, "test-order");
                } else {
                    listener.b("Billing is not available in this build: " + productId);
                }
            });
        }
    }
}
