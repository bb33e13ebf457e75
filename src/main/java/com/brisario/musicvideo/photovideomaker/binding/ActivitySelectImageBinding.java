/*
 * Declares the data-binding holder type for the image selection screen, exposing the frame
 * container, progress bar and two included bindings as public fields. The inflate overloads ask
 * the data binding runtime to inflate the layout and build the matching binding, which is returned
 * as this type.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Base for the image selection screen. Of the views passed in, only the frame, the progress bar and
 * the two included bindings are kept.
 */
public abstract class ActivitySelectImageBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final CustomLayoutShimmerNativeMediumBinding mediumInclude;

    @NonNull
    public final ShimmerNativeSelectImageBinding selectImageInclude;

    /**
     * localFieldCount tells the base class how many observed slots a subclass tracks; the subclass
     * in this package passes 2, one per included binding.
     */
    protected ActivitySelectImageBinding(Object $component, View $root, int $localFieldCount, ImageView bgHeader, TextView descTxt, LinearLayout containerContent, LinearLayout containerRecycler, DrawerLayout drawerLayout, FrameLayout frameContainer, LottieAnimationView lottieAnimationView, LinearLayout main, ProgressBar progressBar, RecyclerView recyclerView2, ConstraintLayout clEmpty, RecyclerView rcvFolders, RecyclerView rcvImages, TextView textView13, CustomLayoutShimmerNativeMediumBinding mediumInclude, ShimmerNativeSelectImageBinding selectImageInclude) {
        super($component, $root, $localFieldCount);

        this.frameContainer = frameContainer;
        this.progressBar = progressBar;
        this.mediumInclude = mediumInclude;
        this.selectImageInclude = selectImageInclude;
    }

    @NonNull
    public static ActivitySelectImageBinding inflate(@NonNull LayoutInflater $inflater) {
        // Uses the default component registered through DataBindingUtil, which may be null if none
        // was set.
        return inflate($inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySelectImageBinding inflate(@NonNull LayoutInflater $inflater,
                                                @Nullable Object $component) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // view hierarchy itself.
        return ViewDataBinding.inflateInternal($inflater, 2131558445, null, false, $component);
    }

}
