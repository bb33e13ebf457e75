/*
 * Abstract data-binding base for the share screen layout. It keeps a FrameLayout and two included
 * bindings out of the views its constructor receives. Its inflate overloads inflate the layout
 * with no parent through ViewDataBinding.inflateInternal and cast the result, so the returned
 * object is whatever binding class is registered for that layout.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class ActivityShareBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameLayout;

    /**
     * Binding of an included layout, held so the subclass can forward rebinds and lifecycle
     * changes to it.
     */
    @NonNull
    public final CustomLayoutShimmerNativeFanBinding fanBinding;

    @NonNull
    public final ShimmerNativeSaveVideoBinding saveVideoBinding;

    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the process-wide default component set on DataBindingUtil, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityShareBinding) ViewDataBinding.inflateInternal(inflater, 2131558447, null, false, component);
    }

    /**
     * localFieldCount is the number of observable local fields the subclass tracks. It is passed
     * straight to ViewDataBinding.
     */
    protected ActivityShareBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivClose, ImageView ivEdit, LinearLayout llSaveClick, CardView frVideo, ConstraintLayout topLayout, LinearLayout llVideoPlayer, FrameLayout frameLayout, LinearLayout llFp, ImageView ivFav, LinearLayout linearContainer, PlayerView playerView, ProgressBar progressBar, CustomLayoutShimmerNativeFanBinding fanBinding, ShimmerNativeSaveVideoBinding saveVideoBinding, LinearLayout llFanAdSec, LinearLayout llSavevideoAdSec) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
        this.fanBinding = fanBinding;
        this.saveVideoBinding = saveVideoBinding;
    }
}
