/*
 * Plain holder for one audio track's artist, title, duration and content Uri, filled through
 * setters; every field is null until set.
 */
package com.brisario.musicvideo.photovideomaker.model;

import android.net.Uri;

public class ModelAudio {
    String audioArtist;
    /**
     * Kept as text, so any sorting or arithmetic on duration needs parsing by the caller.
     */
    String audioDuration;
    String audioTitle;
    Uri audioUri;

    public String getAudioArtist() {
        return audioArtist;
    }

    public String getAudioDuration() {
        return audioDuration;
    }

    public String getAudioTitle() {
        return audioTitle;
    }

    public Uri getAudioUri() {
        return audioUri;
    }

    public void setAudioArtist(String audioArtist) {
        this.audioArtist = audioArtist;
    }

    public void setAudioDuration(String audioDuration) {
        this.audioDuration = audioDuration;
    }

    public void setAudioTitle(String audioTitle) {
        this.audioTitle = audioTitle;
    }

    public void setAudioUri(Uri audioUri) {
        this.audioUri = audioUri;
    }
}
