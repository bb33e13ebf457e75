/*
 * Abstract data-binding base for a full-screen native ad placeholder. A subclass casts its mapped
 * views and passes them to this constructor, which hands the component, root and field count to
 * ViewDataBinding.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;

/**
 * Abstract base that exposes only the shimmer frame. The subclass passes it in from its mapped
 * bindings.
 */
public abstract class ShimmerNativeFullScreenTemplateBinding extends ViewDataBinding {
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;


    /**
     * The text, media and RelativeLayout arguments are accepted but not stored, so shimmerLayout
     * is the only view reachable from this type.
     */
    protected ShimmerNativeFullScreenTemplateBinding(Object obj, View view, int i, TextView textView, TextView textView2, MediaView mediaView, RelativeLayout relativeLayout, ShimmerFrameLayout shimmerLayout, TextView textView3,
                                         TextView textView4, TextView textView5) {
        super(obj, view, i);
        this.shimmerLayout = shimmerLayout;
    }
}
