/*
 * Declares a data-binding holder for a shimmer placeholder layout; of the views handed to its
 * constructor it stores only the ShimmerFrameLayout, as shimmer, and forwards component, root and
 * field count to ViewDataBinding.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerNativeDialogDownloadBinding extends ViewDataBinding {

    @NonNull
    public final ShimmerFrameLayout shimmer;

    protected ShimmerNativeDialogDownloadBinding(Object $component, View $root, int $localFieldCount, ImageView splashLogo, TextView txtHeadline, Button callToAction, TextView txtTagline, LinearLayout linearLayout6, ShimmerFrameLayout shimmer, TextView textView2) {
        super($component, $root, $localFieldCount);

        this.shimmer = shimmer;
    }

}
