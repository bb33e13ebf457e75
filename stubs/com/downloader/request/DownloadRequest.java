// Stand-in for PRDownloader's com.downloader.request.DownloadRequest: start() downloads the URL over HTTP
// (HttpURLConnection) on a background thread into dirPath/fileName (through fileName.temp), and calls the progress and
// completion listeners on the main thread. A cancelled download calls no listener and leaves no file.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRequest {
    /**
     * Ids here count up from 1 with each start, so the same url, dirPath and fileName get a new id
     * every time, whereas PRDownloader derives the id from those three values.
     */
    private static final AtomicInteger nextId = new AtomicInteger(1);
    private static final Map<Integer, DownloadRequest> running = new ConcurrentHashMap<>();

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;
    private OnProgressListener progressListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        progressListener = listener;
        return this;
    }

    public int start(OnDownloadListener listener) {
        int id = nextId.getAndIncrement();
        running.put(id, this);
        Thread thread = new Thread(() -> {
            String failure = download();
            running.remove(id);
            if (!cancelled) {
                main.post(() -> {
                    if (failure == null) {
                        listener.onDownloadComplete();
                    } else {
                        listener.onError(new Error(failure));
                    }
                });
            }
        }, "PRDownloader-" + id);
        thread.setDaemon(true);
        thread.start();
        return id;
    }

    public static void cancel(int id) {
        DownloadRequest request = running.remove(id);
        if (request != null) {
            request.cancelled = true;
        }
    }

    /** Returns null on success, else what went wrong. */
    private String download() {
        File dir = new File(dirPath);
        File temp = new File(dir, fileName + ".temp");
        HttpURLConnection connection = null;
        try {
            dir.mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                return "HTTP " + code + " for " + url;
            }
            long total = connection.getContentLengthLong();
            long done = 0;
            long lastPercent = -1;
            // The temp file is truncated and the download always starts from byte 0 in this stub,
            // whereas PRDownloader resumes an existing temp file with a Range request.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (cancelled) {
                        break;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    OnProgressListener progress = progressListener;
                    if (progress != null && total > 0 && done * 100 / total != lastPercent) {
                        lastPercent = done * 100 / total;
                        Progress value = new Progress(done, total);
                        main.post(() -> progress.onProgress(value));
                    }
                }
            }
            if (cancelled) {
                temp.delete();
                return "cancelled";
            }
            File file = new File(dir, fileName);
            file.delete();
            if (!temp.renameTo(file)) {
                return "could not write " + file;
            }
            return null;
        } catch (IOException e) {
            temp.delete();
            return e.toString();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
