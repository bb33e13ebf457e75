// Stand-in for PRDownloader's com.downloader.Priority (only the constant the code uses). Downloads here all start at once.
package com.downloader;

public enum Priority {
    HIGH
}
