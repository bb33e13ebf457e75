/*
 * Renders a Lottie animation off screen into a GL-backed Surface, one frame per explicit request.
 * loadAnimation parses the JSON and records the size. initSurface then builds the GlSurface and
 * GlRenderer at that size and points the canvas helper at its Surface. setProgress or seekToFrame
 * draws the frame through the helper, which fires the FrameListener after posting. The
 * Drawable.Callback methods do nothing, so frames appear only when asked for.
 */
package com.brisario.musicvideo.photovideomaker.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.View;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieResult;
import com.brisario.musicvideo.photovideomaker.render.ffmpeg.GlRenderer;
import com.brisario.musicvideo.photovideomaker.render.ffmpeg.GlSurface;

public class LottieSurfaceView extends View implements Drawable.Callback {
    private LottieDrawable drawable;
    private SurfaceCanvasHelper canvasHelper;
    private GlRenderer glRenderer;
    GlSurface glSurface;
    /**
     * Set by loadAnimation and read by initSurface, so loading must come first or the surface is 0
     * by 0.
     */
    private int viewWidth = 0;
    private int viewHeight = 0;
    Handler handler ;
    Context context;

    public LottieSurfaceView(Context context) {
        super(context);
        drawable = new LottieDrawable();
        this.canvasHelper = new SurfaceCanvasHelper();
        handler = new Handler(Looper.getMainLooper());
        this.context = context;
    }

    private void clearDrawable() {
        drawable.clearComposition();
    }

    public void drawFrame() {
        // Null when no surface is set; in that case nothing is drawn and the listener is not
        // called.
        Canvas canvas = canvasHelper.lockCanvas(null);
        if (canvas != null) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
            canvasHelper.postCanvas(canvas);
        }
    }

    public void seekToFrame(int frame) {
        // The integer frame is divided by the float frame count, so frame 30 of a 60-frame
        // composition gives progress 0.5. initSurface must have run so that glRenderer exists, and
        // a composition must be loaded.
        setProgress(frame / drawable.getComposition().getDurationFrames());
        glRenderer.render(0,0);
    }

    public void initSurface() {
        glSurface = new GlSurface(viewWidth,viewHeight);
        setSurface(glSurface.getSurface());

        glRenderer = new GlRenderer(glSurface.getTextureId(), glSurface.getSurfaceTexture());
        glRenderer.setSize(viewWidth,viewHeight);
    }

    public boolean loadAnimation(LottieDrawable lottieDrawable,String animationJson, int width, int height) {
        // Drops the composition from the drawable that is about to be replaced.
        clearDrawable();
        viewWidth = width;
        viewHeight = height;
        drawable = lottieDrawable;
        drawable.setCallback(this);

        // Parses on the calling thread. On failure the new drawable is still installed and the
        // size still recorded, but it has no composition and false is returned.
        LottieResult<LottieComposition> result = LottieCompositionFactory.fromJsonStringSync(animationJson,"JSONRead");
        if (result.getValue() != null) {
            drawable.setComposition(result.getValue());
            drawable.setBounds(0,0,width,height);
            Log.d("lottie info 1","lottie : "+width+"h:"+height);
        }

        return result.getValue() != null;
    }

    public void release() {
        if (glRenderer != null)
            glRenderer.release();
        if (glSurface != null)
            glSurface.release();

        if (handler != null) {
            // drop pending work first so the cleanup posted below still runs
            handler.removeCallbacksAndMessages(null);
            // The drawable is cleared on the main looper. The handler is then nulled, so a second
            // release skips this block.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (drawable != null) {
                        drawable.clearComposition();
                        drawable.cancelAnimation();
                    }
                }
            });
            handler = null;
        }

    }


    public LottieDrawable getDrawable() {
        return drawable;
    }

    /**
     * The surface the frames are drawn into; null until initSurface.
     */
    public GlSurface getGlSurface() {
        return glSurface;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        
    }

    public void setGLEnvironment(FrameListener listener) {
        canvasHelper.setListener(listener);
    }

    /**
     * Progress is the LottieDrawable's 0 to 1 fraction. The frame is drawn at once; with no
     * drawable the canvas is still locked and posted, so the listener still fires.
     */
    public void setProgress(float progress) {
        if (drawable != null)
            drawable.setProgress(progress);
        drawFrame();
    }

    public void setSurface(Surface surface) {
        canvasHelper.setSurface(surface);
    }

    public void setRenderMode(int mode) {

    }
}
