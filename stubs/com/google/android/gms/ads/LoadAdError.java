// Stand-in for Google Mobile Ads' load error (com.google.android.gms.ads.LoadAdError).
package com.google.android.gms.ads;

public class LoadAdError {
    private final int code;
    private final String message;
    private final String domain;

    public LoadAdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    /**
     * Plain text in this stub, whereas Google Mobile Ads returns a JSON description.
     */
    @Override
    public String toString() {
        return domain + " " + code + ": " + message;
    }
}
