// Stand-in for mobile-ffmpeg's com.arthenica.mobileffmpeg.Config: holds the statistics callback that FFmpeg calls with
// each progress line of the ffmpeg binary.
package com.arthenica.mobileffmpeg;

public class Config {
    static volatile StatisticsCallback statisticsCallback;

    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }
}
