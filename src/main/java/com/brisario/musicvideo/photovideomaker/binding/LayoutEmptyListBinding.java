/*
 * View binding for an empty-list layout whose root is a LinearLayout holding a Lottie animation
 * view; bind looks up the animation view and returns a wrapper that exposes only the root.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.brisario.musicvideo.photovideomaker.R;

public final class LayoutEmptyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutEmptyListBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lottieAnimation, @NonNull LinearLayout lottieContainer) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyListBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and reaches the error below, which
    // carries the id that was not found.
    missingId: {
      id = R.id.lottieAnimation;
      LottieAnimationView lottieAnimation = (LottieAnimationView) rootView.findViewById(id);
      if (lottieAnimation == null) {
        break missingId;
      }

      // The container is the root itself, so a root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout lottieContainer = (LinearLayout) rootView;

      return new LayoutEmptyListBinding((LinearLayout) rootView, lottieAnimation, lottieContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
