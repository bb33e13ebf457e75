// Stand-in for Firebase's HeartBeatResult (firebase-common, obfuscated com.google.firebase.r.l): one user agent and the
// dates it sent heartbeats on.
package com.google.firebase.r;

import java.util.List;

public final class l_2 {
    private final String userAgent;
    private final List<String> usedDates;

    public l_2(String userAgent, List<String> usedDates) {
        this.userAgent = userAgent;
        this.usedDates = usedDates;
    }

    /** The user agent. */
    public String c() {
        return userAgent;
    }

    /** The dates (yyyy-MM-dd, UTC). */
    public List<String> b() {
        return usedDates;
    }
}
