package com.brisario.musicvideo.photovideomaker.render.ffmpeg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.Surface;

/**
 * The surface frames are drawn into, in its plainest form: no GL texture, the Surface hands out a
 * canvas over one bitmap of the given size, cleared to black for each frame, so the frame can be
 * read back from getBitmap() once it has been posted.
 */
public class GlSurface {
    private final Bitmap bitmap;
    private final Surface surface;

    public GlSurface(int width, int height) {
        bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        surface = new Surface() {
            @Override
            public Canvas lockCanvas(Rect inOutDirty) {
                bitmap.eraseColor(Color.BLACK);
                return new Canvas(bitmap);
            }

            @Override
            public void unlockCanvasAndPost(Canvas canvas) {
                // The canvas drew straight into the bitmap; nothing is queued.
            }
        };
    }

    public Surface getSurface() {
        return surface;
    }

    /**
     * There is no GL texture here, so the id is 0.
     */
    public int getTextureId() {
        return 0;
    }

    /**
     * There is no GL texture here, so there is no SurfaceTexture either.
     */
    public SurfaceTexture getSurfaceTexture() {
        return null;
    }

    /**
     * The last frame posted to the surface.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void release() {
        // Nothing native is held; the bitmap stays readable until it is collected.
    }
}
