/*
 * Abstract base for native ad shimmer bindings: a subclass maps its layout's views and passes them
 * to the constructor, which forwards the component, root and local field count to ViewDataBinding
 * and stores shimmerContainer.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;

/**
 * AdsNativeShimmerTopicBindingImpl fills shimmerContainer from bindings[0], the layout root. Anything set on
 * it therefore applies to the whole ad view.
 */
public abstract class AdsNativeShimmerBinding extends ViewDataBinding {
    @NonNull
    public final ShimmerFrameLayout shimmerContainer;

    /**
     * Views are matched by position only, so a subclass must pass them in exactly this order.
     */
    protected AdsNativeShimmerBinding(Object component, View view, int count, TextView adHeadline, ImageView adIcon, TextView adBody, Button adCallToAction, TextView advertiserTag, MediaView adMedia, RelativeLayout nativeAdLayout, ShimmerFrameLayout shimmerContainer) {
        super(component, view, count);
        this.shimmerContainer = shimmerContainer;
    }
}
