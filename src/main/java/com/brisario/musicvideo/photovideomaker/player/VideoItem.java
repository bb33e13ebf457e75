/*
 * Immutable holder that ties a list position and a video path to the StyledPlayerView that should
 * show it; VideoPlayerManager reads the view and the path when it prepares playback.
 */
package com.brisario.musicvideo.photovideomaker.player;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public class VideoItem {
    private StyledPlayerView playerView;
    int position;
    private String path;


    public VideoItem(int position, StyledPlayerView playerView, String path) {
        this.position = position;
        this.playerView = playerView;
        this.path = path;
    }

    public StyledPlayerView getPlayerView() {
        return playerView;
    }

    public int getPosition() {
        return position;
    }

    public String getPath() {
        return path;
    }
}
