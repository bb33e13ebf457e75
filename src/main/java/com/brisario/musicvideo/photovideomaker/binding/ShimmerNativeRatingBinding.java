/*
 * View binding for the rating placeholder that ActivityPreviewTemplateBinding binds as its
 * include. bind verifies five children by ID, takes the root itself as the shimmer, then verifies
 * a sixth text view, throwing on the first missing one with its resource name. getRoot and shimmer
 * refer to the same ShimmerFrameLayout.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ads.control.util.CustomRatingBar;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerNativeRatingBinding implements ViewBinding {

    @NonNull
    private final ShimmerFrameLayout rootShimmer;

    @NonNull
    public final ShimmerFrameLayout shimmer;

    /**
     * Only the root and shimmer are kept; the other views are checked in bind and not stored.
     */
    private ShimmerNativeRatingBinding(@NonNull ShimmerFrameLayout rootShimmer
            , @NonNull TextView txtHeadline
            , @NonNull Button callToAction
            , @NonNull TextView txtTagline
            , @NonNull CustomRatingBar ratingBar1
            , @NonNull ConstraintLayout constraintLayout
            , @NonNull ShimmerFrameLayout shimmer
            , @NonNull TextView textView) {
        this.rootShimmer = rootShimmer;

        this.shimmer = shimmer;
    }

    @NonNull
    public static ShimmerNativeRatingBinding bind(@NonNull View rootView) {
        // id always names the lookup in progress, so the final exception identifies the first view
        // that was missing.
        int id;
        id = 2131361891;
        TextView txtHeadline = rootView.findViewById(2131361891);
        if (txtHeadline != null) {
            id = 2131361892;
            Button callToAction = rootView.findViewById(2131361892);
            if (callToAction != null) {
                id = 2131361897;
                TextView txtTagline = rootView.findViewById(2131361897);
                if (txtTagline != null) {
                    id = 2131361902;
                    CustomRatingBar ratingBar1 = rootView.findViewById(2131361902);
                    if (ratingBar1 != null) {
                        id = 2131362140;
                        ConstraintLayout constraintLayout = rootView.findViewById(2131362140);
                        if (constraintLayout != null) {
                            // The cast sits between lookups: a root that is not a
                            // ShimmerFrameLayout fails here with ClassCastException before
                            // textView is checked.
                            ShimmerFrameLayout shimmer = (ShimmerFrameLayout) rootView;

                            id = 2131363384;
                            TextView textView = rootView.findViewById(2131363384);
                            if (textView != null) {
                                return new ShimmerNativeRatingBinding((ShimmerFrameLayout) rootView, txtHeadline
                                        , callToAction
                                        , txtTagline
                                        , ratingBar1
                                        , constraintLayout
                                        , shimmer
                                        , textView);
                            }
                        }
                    }
                }
            }
        }
        // E.g. if every check passes except textView, id still holds that view's ID and the
        // message names it.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }

    @Override
    @NonNull
    public ShimmerFrameLayout getRoot() {
        return rootShimmer;
    }

}
