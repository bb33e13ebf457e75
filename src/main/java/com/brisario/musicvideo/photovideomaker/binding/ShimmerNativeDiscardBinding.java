/*
 * View binding for a shimmer placeholder whose root is itself a ShimmerFrameLayout. bind checks
 * six required children by resource ID in a fixed order and throws with the first missing one's
 * resource name. The root is then cast and stored twice, as the private root returned by getRoot
 * and as the public shimmer field. There are no inflate helpers, so callers pass an already
 * inflated view.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;

public final class ShimmerNativeDiscardBinding implements ViewBinding {

    @NonNull
    private final ShimmerFrameLayout rootShimmer;

    @NonNull
    public final ShimmerFrameLayout shimmer;

    /**
     * Receives all looked-up children but stores only the root and shimmer, which are the same
     * object when built by bind.
     */
    private ShimmerNativeDiscardBinding(@NonNull ShimmerFrameLayout rootShimmer
            , @NonNull ImageView splashLogo
            , @NonNull TextView txtHeadline
            , @NonNull Button callToAction
            , @NonNull TextView txtTagline
            , @NonNull MediaView mediaView
            , @NonNull LinearLayout contentLayout
            , @NonNull ShimmerFrameLayout shimmer) {
        this.rootShimmer = rootShimmer;

        this.shimmer = shimmer;
    }

    @NonNull
    public static ShimmerNativeDiscardBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress so the exception names the view that was not found.
        int id;
        id = 2131361890;
        ImageView splashLogo = rootView.findViewById(2131361890);
        if (splashLogo != null) {
            id = 2131361891;
            TextView txtHeadline = rootView.findViewById(2131361891);
            if (txtHeadline != null) {
                id = 2131361892;
                Button callToAction = rootView.findViewById(2131361892);
                if (callToAction != null) {
                    id = 2131361897;
                    TextView txtTagline = rootView.findViewById(2131361897);
                    if (txtTagline != null) {
                        id = 2131361898;
                        MediaView mediaView = rootView.findViewById(2131361898);
                        if (mediaView != null) {
                            id = 2131362487;
                            LinearLayout contentLayout = rootView.findViewById(2131362487);
                            if (contentLayout != null) {
                                // No lookup here: shimmer is the root itself, so a root of another
                                // type throws ClassCastException instead of the missing-view
                                // exception.
                                ShimmerFrameLayout shimmer = (ShimmerFrameLayout) rootView;

                                return new ShimmerNativeDiscardBinding((ShimmerFrameLayout) rootView, splashLogo
                                        , txtHeadline
                                        , callToAction
                                        , txtTagline
                                        , mediaView
                                        , contentLayout
                                        , shimmer);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; e.g. if the media view is absent, id still holds its
        // ID and the message carries that view's resource name.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }

    @Override
    @NonNull
    public ShimmerFrameLayout getRoot() {
        return rootShimmer;
    }

}
