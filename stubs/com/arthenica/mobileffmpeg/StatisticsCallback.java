// Stand-in for mobile-ffmpeg's com.arthenica.mobileffmpeg.StatisticsCallback.
package com.arthenica.mobileffmpeg;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
