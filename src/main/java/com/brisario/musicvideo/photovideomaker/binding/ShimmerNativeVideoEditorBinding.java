/*
 * Abstract data-binding base for the video-editor ad placeholder. A subclass hands over all five
 * views, and the constructor forwards the component, root and field count to ViewDataBinding.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Data-binding base that exposes only the shimmer container. Subclasses pass in views taken from
 * the mapped bindings array.
 */
public abstract class ShimmerNativeVideoEditorBinding extends ViewDataBinding {

    @NonNull
    public final ShimmerFrameLayout shimmer;

    /**
     * head, imageView and both text views are required by the signature but dropped, so only
     * shimmer is stored on the binding.
     */
    protected ShimmerNativeVideoEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   @NonNull LinearLayout head, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2,
                                   @NonNull ShimmerFrameLayout shimmer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shimmer = shimmer;
    }
}
