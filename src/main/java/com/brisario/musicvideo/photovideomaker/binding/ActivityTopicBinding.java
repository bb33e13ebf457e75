/*
 * Abstract data binding for a topic screen, exposing typed view fields plus two nested ad
 * bindings. The static inflate methods go through ViewDataBinding.inflateInternal, which builds
 * the generated subclass. That subclass maps views and calls the protected constructor, which only
 * stores them in final fields. It binds no data of its own.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Abstract base for the topic screen. A subclass maps the inflated views into these final
 * fields.
 */
public abstract class ActivityTopicBinding extends ViewDataBinding {
    @NonNull
    public final FlexboxLayout flexContainer;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final LinearLayout leftColumn;
    @NonNull
    public final LinearLayout rightColumn;
    /**
     * Comes from an included layout, so the subclass registers it as a contained binding and
     * forwards invalidate, pending and lifecycle calls to it.
     */
    @NonNull
    public final AdsNativeShimmerBinding adsBinding;
    /**
     * Built by wrapping a plain view with ShimmerNativePlaceholderBinding.bind, not by the include
     * mechanism.
     */
    @NonNull
    public final ShimmerNativePlaceholderBinding nativeAdBinding;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView actionText;


    @NonNull
    public static ActivityTopicBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with DataBindingUtil's default component, the usual entry point since the
        // two-argument form is deprecated.
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTopicBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and attachToParent is false, so the caller adds the returned root to
        // its own hierarchy.
        return (ActivityTopicBinding)inflateInternal(inflater, 2131558450, null, false, component);
    }

    protected ActivityTopicBinding(Object obj, View view, int i, FlexboxLayout flexboxLayout, FrameLayout frameLayout, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, AdsNativeShimmerBinding nativeAdLargeBinding,
                                      ShimmerNativePlaceholderBinding shimmerPlaceholderBinding, NestedScrollView nestedScrollView, TextView textView, TextView textView2, TextView textView3) {
        // Arguments are stored as passed, without null checks; the subclass supplies them from its
        // mapped slots.
        super(obj, view, i);
        this.flexContainer = flexboxLayout;
        this.frameContainer = frameLayout;
        this.leftColumn = linearLayout;
        this.rightColumn = linearLayout2;
        this.adsBinding = nativeAdLargeBinding;
        this.nativeAdBinding = shimmerPlaceholderBinding;
        this.scrollView = nestedScrollView;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.actionText = textView3;
    }
}
