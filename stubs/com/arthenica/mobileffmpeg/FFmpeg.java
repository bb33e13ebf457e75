// Stand-in for mobile-ffmpeg's com.arthenica.mobileffmpeg.FFmpeg: executeAsync hands the same argument list to the
// system's ffmpeg binary (Debian package ffmpeg) on a background thread and calls back on the main thread with 0 for
// success and 1 for failure.
package com.arthenica.mobileffmpeg;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class FFmpeg {
    private static final String TAG = "mobile-ffmpeg";
    private static final AtomicLong nextExecutionId = new AtomicLong(3000);

    public static long executeAsync(String[] arguments, ExecuteCallback callback) {
        long executionId = nextExecutionId.getAndIncrement();
        Handler main = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(() -> {
            int returnCode = run(arguments, main);
            main.post(() -> callback.apply(executionId, returnCode));
        }, TAG + "-" + executionId);
        thread.setDaemon(true);
        thread.start();
        return executionId;
    }

    private static int run(String[] arguments, Handler main) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.addAll(Arrays.asList(arguments));
        try {
            // Starts an external ffmpeg found on the PATH, unlike mobile-ffmpeg, which runs ffmpeg
            // in-process through its native library.
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            process.getOutputStream().close();
            try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = out.readLine()) != null) {
                    Log.d(TAG, line);
                    StatisticsCallback statistics = Config.statisticsCallback;
                    if (statistics != null && line.contains("time=")) {
                        Statistics value = new Statistics(line);
                        main.post(() -> statistics.apply(value));
                    }
                }
            }
            // Any nonzero exit becomes 1 here, unlike mobile-ffmpeg, which passes on ffmpeg's own
            // return code (255 when cancelled).
            return process.waitFor() == 0 ? 0 : 1;
        } catch (IOException e) {
            Log.e(TAG, "ffmpeg could not run", e);
            return 1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return 1;
        }
    }
}
