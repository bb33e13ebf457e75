/*
 * View binding for a shimmer loading placeholder laid out like a native ad. It has an icon, a
 * headline, a button, advertiser and rating texts and a media placeholder under a
 * ShimmerFrameLayout root. bind checks the six child ids in order and throws for the first one
 * missing, naming it by resource name. Only the root is kept, once as rootView and again as
 * shimmerContainer. There is no inflate method, so callers must inflate the layout themselves and
 * pass its root to bind.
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

public final class ShimmerNativePlaceholderBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  private ShimmerNativePlaceholderBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ImageView iconView, @NonNull TextView headlineView,
      @NonNull Button callToActionView, @NonNull TextView advertiserView,
      @NonNull TextView starRatingView, @NonNull LinearLayout mediaViewPlaceholder,
      @NonNull ShimmerFrameLayout shimmerContainer) {
    this.rootView = rootView;
    this.shimmerContainer = shimmerContainer;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerNativePlaceholderBinding bind(@NonNull View rootView) {
    // id holds the view that was not found when the block is left early
    int id;
    missingId: {
      id = 2131361890;
      ImageView iconView = rootView.findViewById(2131361890);
      if (iconView == null) {
        break missingId;
      }
      id = 2131361891;
      TextView headlineView = rootView.findViewById(2131361891);
      if (headlineView == null) {
        break missingId;
      }
      id = 2131361892;
      Button callToActionView = rootView.findViewById(2131361892);
      if (callToActionView == null) {
        break missingId;
      }
      id = 2131361897;
      TextView advertiserView = rootView.findViewById(2131361897);
      if (advertiserView == null) {
        break missingId;
      }
      id = 2131362335;
      TextView starRatingView = rootView.findViewById(2131362335);
      if (starRatingView == null) {
        break missingId;
      }
      id = 2131362487;
      LinearLayout mediaViewPlaceholder = rootView.findViewById(2131362487);
      if (mediaViewPlaceholder == null) {
        break missingId;
      }
      // The root is cast, not looked up. rootView and shimmerContainer therefore refer to the same
      // object, and a root that is not a ShimmerFrameLayout fails with ClassCastException.
      ShimmerFrameLayout shimmerContainer = (ShimmerFrameLayout) rootView;

      return new ShimmerNativePlaceholderBinding((ShimmerFrameLayout) rootView, iconView, headlineView,
          callToActionView, advertiserView, starRatingView, mediaViewPlaceholder,
          shimmerContainer);
    }
    // The id is the last one assigned before the break. For example, it is the media placeholder
    // id when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
