// Stand-in for mobile-ffmpeg's com.arthenica.mobileffmpeg.Statistics: one progress line of the ffmpeg binary
// ("frame=... size=... time=... bitrate=... speed=...").
package com.arthenica.mobileffmpeg;

public class Statistics {
    private final String line;

    Statistics(String line) {
        this.line = line;
    }

    @Override
    public String toString() {
        return line;
    }
}
