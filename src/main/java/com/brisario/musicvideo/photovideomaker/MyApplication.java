package com.brisario.musicvideo.photovideomaker;

import com.downloader.PRDownloader;
import com.main.coreai.CoreAIManifest;
import com.squareup.picasso.Picasso;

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
        // Picasso.get() takes its context from a content provider declared in Picasso's own
        // manifest, which this build does not merge; an instance set here serves instead (an
        // instance already set in this process is kept).
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(this).build());
        } catch (IllegalStateException alreadySet) {
        }
        // The template download (PreviewTemplate) goes through PRDownloader.
        PRDownloader.initialize(this);
    }
}
