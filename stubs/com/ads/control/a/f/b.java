// Stand-in for the ad SDK's (com.ads.control, obfuscated) ad error passed to com.ads.control.a.c.c()/d().
package com.ads.control.a.f;

public class b {
    private final String message;

    public b(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
