// Stand-in for the ad SDK's (com.ads.control, obfuscated) error value handed to the native-adapter listener
// com.ads.control.a.e.d_2.b.c().
package com.ads.control.a.f;

public class c {
    private final String message;

    public c(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
