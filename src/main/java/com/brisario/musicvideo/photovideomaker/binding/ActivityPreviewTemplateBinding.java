/*
 * Binds the preview-template screen's view tree to typed fields. bind looks up each required child
 * by resource ID in a fixed order, stops at the first one not found and throws with that ID's
 * resource name, and otherwise builds the holder. Both inflate overloads inflate the layout,
 * optionally attach it, then delegate to bind, so every instance passes the same checks. The
 * included rating layout is bound through ShimmerNativeRatingBinding.bind, which runs its own
 * required-view checks.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class ActivityPreviewTemplateBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout frameTop;

    @NonNull
    public final View divider;

    @NonNull
    public final FrameLayout frameBottom;

    @NonNull
    public final ShimmerNativeRatingBinding ratingInclude;

    @NonNull
    public final ViewPager2 pager;

    /**
     * Receives every looked-up view, including imgError, but stores only the ones held in fields;
     * the others are checked for presence in bind and not kept.
     */
    private ActivityPreviewTemplateBinding(@NonNull ConstraintLayout rootLayout
            , @NonNull FrameLayout frameTop
            , @NonNull ImageView imgError
            , @NonNull View divider
            , @NonNull FrameLayout frameBottom
            , @NonNull ShimmerNativeRatingBinding ratingInclude
            , @NonNull ViewPager2 pager) {
        this.rootLayout = rootLayout;
        this.frameTop = frameTop;

        this.divider = divider;
        this.frameBottom = frameBottom;
        this.ratingInclude = ratingInclude;
        this.pager = pager;
    }

    @NonNull
    public static ActivityPreviewTemplateBinding bind(@NonNull View rootView) {
        // id always holds the ID currently being looked up, so when a lookup returns null the
        // exception below names that exact view.
        int id;
        id = 2131362305;
        FrameLayout frameTop = rootView.findViewById(2131362305);
        if (frameTop != null) {
            id = 2131362372;
            ImageView imgError = rootView.findViewById(2131362372);
            if (imgError != null) {
                id = 2131362462;
                View divider = rootView.findViewById(2131362462);
                if (divider != null) {
                    id = 2131362456;
                    FrameLayout frameBottom = rootView.findViewById(2131362456);
                    if (frameBottom != null) {
                        id = 2131362763;
                        View ratingInclude = rootView.findViewById(2131362763);
                        if (ratingInclude != null) {
                            // The include's root is handed to its own bind, which throws its own
                            // exception if any of its children are missing, before the pager is
                            // even looked up.
                            ShimmerNativeRatingBinding binding_ratingInclude = ShimmerNativeRatingBinding.bind(ratingInclude);

                            id = 2131363027;
                            ViewPager2 pager = rootView.findViewById(2131363027);
                            if (pager != null) {
                                // The root is cast to ConstraintLayout, so a root of another type
                                // fails here with a ClassCastException rather than the
                                // missing-view message.
                                return new ActivityPreviewTemplateBinding((ConstraintLayout) rootView
                                        , frameTop
                                        , imgError
                                        , divider
                                        , frameBottom
                                        , binding_ratingInclude
                                        , pager);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored id into its
        // full resource name for the message.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }

    @NonNull
    public static ActivityPreviewTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout params from the layout file are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPreviewTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent
            , boolean attachToParent) {
        // Inflates with attach set to false even when attaching, then adds the root manually, so
        // bind always receives the inflated layout root rather than the parent; parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(2131558441, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

}
