// Stand-in for PRDownloader's com.downloader.request.DownloadRequestBuilder.
package com.downloader.request;

import com.downloader.Priority;

public class DownloadRequestBuilder {
    private final String url;
    private final String dirPath;
    private final String fileName;

    public DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    /**
     * The priority is ignored here, unlike PRDownloader, which orders queued downloads by it.
     */
    public DownloadRequestBuilder setPriority(Priority priority) {
        return this;
    }

    public DownloadRequest build() {
        return new DownloadRequest(url, dirPath, fileName);
    }
}
