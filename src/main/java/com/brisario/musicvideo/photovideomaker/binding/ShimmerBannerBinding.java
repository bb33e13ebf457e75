/*
 * Wraps a layout whose root is itself the single ShimmerFrameLayout, so both fields refer to the
 * same view.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.Objects;

public final class ShimmerBannerBinding implements ViewBinding {

    @NonNull
    public final ShimmerFrameLayout shimmerView;

    @NonNull
    private final ShimmerFrameLayout rootView;

    private ShimmerBannerBinding(@NonNull ShimmerFrameLayout root, @NonNull ShimmerFrameLayout shimmerView) {
        this.rootView = root;
        this.shimmerView = shimmerView;
    }

    @NonNull
    public static ShimmerBannerBinding bind(@NonNull View root) {
        // Throws NullPointerException with the message "rootView" when root is null. The cast then
        // throws ClassCastException if root is not a ShimmerFrameLayout.
        Objects.requireNonNull(root, "rootView");
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) root;
        return new ShimmerBannerBinding(shimmerFrameLayout, shimmerFrameLayout);
    }

    @Override
    @NonNull
    public ShimmerFrameLayout getRoot() {
        return rootView;
    }

}
