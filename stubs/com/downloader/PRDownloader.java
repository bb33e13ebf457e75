// Stand-in for PRDownloader's com.downloader.PRDownloader: a real HTTP download into the given folder (see
// com.downloader.request.DownloadRequest).
package com.downloader;

import android.content.Context;

import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;

public class PRDownloader {
    public static void initialize(Context context) {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    public static void cancel(int downloadId) {
        DownloadRequest.cancel(downloadId);
    }
}
