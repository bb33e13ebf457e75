// Stand-in for the ad SDK's (com.ads.control, obfuscated) purchase listener set with com.ads.control.b.c.R().
package com.ads.control.g;

public interface e_2 {
    /** Purchase succeeded. */
    void a(String productId, String orderId);

    /** Purchase failed. */
    void b(String error);

    /** Purchase cancelled. */
    void c();
}
