package com.brisario.musicvideo.photovideomaker.render.ffmpeg;

import android.graphics.SurfaceTexture;

/**
 * Renders the GlSurface's frame to the output, in its plainest form: the frame is already in the
 * GlSurface's bitmap when render is called, so there is nothing left to draw.
 */
public class GlRenderer {
    private final int textureId;
    private final SurfaceTexture surfaceTexture;
    private int width;
    private int height;

    public GlRenderer(int textureId, SurfaceTexture surfaceTexture) {
        this.textureId = textureId;
        this.surfaceTexture = surfaceTexture;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void render(int x, int y) {
        // The frame was drawn into the GlSurface's bitmap by the canvas that was just posted.
    }

    public void release() {
    }
}
