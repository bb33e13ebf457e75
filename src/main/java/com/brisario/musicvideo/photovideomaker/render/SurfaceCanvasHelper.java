/*
 * Holds the target Surface and the frame listener: lockCanvas opens the Surface for drawing, and
 * postCanvas submits the frame and then tells the listener.
 */
package com.brisario.musicvideo.photovideomaker.render;

import android.graphics.Canvas;
import android.view.Surface;

public class SurfaceCanvasHelper {
    private Surface surface;
    private FrameListener listener;

    public void postCanvas(Canvas canvas) {
        if (surface != null && canvas != null) {
            // The listener fires only after a frame is actually posted; without a surface, both
            // calls do nothing.
            surface.unlockCanvasAndPost(canvas);
            if (listener != null) {
                listener.onFrame();
            }
        }
    }

    public Canvas lockCanvas(Canvas reuse) {
        if (surface != null) {
            return surface.lockCanvas(null);
        } else {
            return null;
        }
    }

    public void setListener(FrameListener listener) {
        this.listener = listener;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }
}
