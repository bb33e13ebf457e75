package com.brisario.musicvideo.photovideomaker.render;

/**
 * SurfaceCanvasHelper invokes this after each canvas has been posted to the surface.
 */
public interface FrameListener {
    
    /**
     * Called on each new frame
     */
    void onFrame();
}
