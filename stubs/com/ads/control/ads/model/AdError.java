// Stand-in for the ad SDK's (com.ads.control) ad error.
package com.ads.control.ads.model;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
