// Stand-in for the ad SDK's (com.ads.control) purchase settings (com.ads.control.config flavour): the same settings as the
// com.ads.control.billing flavour, which answers as the billing stand-in com.ads.control.b.c does.
package com.ads.control.config;

public class AdsSettings extends com.ads.control.billing.AdsSettings {
    private static final AdsSettings INSTANCE = new AdsSettings();

    public static AdsSettings getInstance() {
        return INSTANCE;
    }
}
