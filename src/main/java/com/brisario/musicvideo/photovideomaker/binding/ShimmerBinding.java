/*
 * View binding for a layout whose root is a ShimmerFrameLayout: bind wraps an already inflated
 * root, and getRoot hands that same view back.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import java.util.Objects;

public final class ShimmerBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final com.facebook.shimmer.ShimmerFrameLayout rootView;

    private ShimmerBinding(@androidx.annotation.NonNull com.facebook.shimmer.ShimmerFrameLayout rootView, @androidx.annotation.NonNull com.facebook.shimmer.ShimmerFrameLayout shimmerViewContainer) {
        this.rootView = rootView;
    }

    @Override
    @androidx.annotation.NonNull
    public com.facebook.shimmer.ShimmerFrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ShimmerBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        // A root of any other type makes this cast throw ClassCastException; a null root is
        // rejected just above with a NullPointerException naming rootView.
        com.facebook.shimmer.ShimmerFrameLayout view = (com.facebook.shimmer.ShimmerFrameLayout) rootView;

        return new ShimmerBinding(view, view);
    }
}
