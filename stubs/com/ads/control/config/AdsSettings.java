// Stand-in for the ad SDK's (com.ads.control) purchase settings (com.ads.control.config flavour). It answers as the billing
// stand-in com.ads.control.b.c does: "unpaid" unless a test set a purchase; billing counts as initialised.
package com.ads.control.config;

import android.content.Context;

public class AdsSettings {
    private static final AdsSettings INSTANCE = new AdsSettings();

    public interface BillingListener {
        void onInitBillingFinished(int resultCode);
    }

    public static AdsSettings getInstance() {
        return INSTANCE;
    }

    public boolean isPurchased() {
        return com.ads.control.b.c.C().J();
    }

    public boolean checkPurchase(Context context) {
        return com.ads.control.b.c.C().K(context);
    }

    public boolean getInitBillingFinish() {
        return true;
    }

    /** Billing is initialised already, so the listener is called at once. */
    public void setBillingListener(BillingListener listener, int timeoutMillis) {
        listener.onInitBillingFinished(0);
    }
}
