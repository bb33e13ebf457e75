package com.brisario.musicvideo.photovideomaker;

import com.downloader.PRDownloader;
import com.main.coreai.CoreAIManifest;

/**
 * The manifest's application. It keeps the app-wide state (held ads, native-ad slots, favourite
 * changes) that screens share through getAppState().
 */
public class MyApplication extends CoreAIManifest {
    public static MyApplication instance;
    private final AdHolder appState = new AdHolder();

    public static MyApplication getInstance() {
        return instance;
    }

    public AdHolder getAppState() {
        return appState;
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        // The template download (PreviewTemplate) goes through PRDownloader.
        PRDownloader.initialize(this);
    }
}
