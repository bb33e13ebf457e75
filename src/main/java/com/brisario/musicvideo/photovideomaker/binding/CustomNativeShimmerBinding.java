/*
 * Declares the data-binding holder for a native ad shimmer placeholder; its constructor receives
 * the logo, headline, call-to-action, tagline, container, progress bar and shimmer views but
 * stores only the ShimmerFrameLayout as shimmer.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class CustomNativeShimmerBinding extends ViewDataBinding {

    @NonNull
    public final ShimmerFrameLayout shimmer;

    /**
     * The subclass in this package passes 0 for localFieldCount, as it observes nothing.
     */
    protected CustomNativeShimmerBinding(Object $component, View $root, int $localFieldCount, ImageView splashLogo, TextView txtHeadline, Button callToAction, TextView txtTagline, RelativeLayout relativeLayout3, ProgressBar progressBar2, ShimmerFrameLayout shimmer) {
        super($component, $root, $localFieldCount);

        this.shimmer = shimmer;
    }

}
