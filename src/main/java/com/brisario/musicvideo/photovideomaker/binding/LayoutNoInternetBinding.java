/*
 * Wraps a LinearLayout root as a view binding with no child views: bind checks and casts the root,
 * and getRoot returns that same object.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutNoInternetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutNoInternetBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null root throws NullPointerException, and a root that is not a LinearLayout throws
   * ClassCastException.
   */
  @NonNull
  public static LayoutNoInternetBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null would be stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutNoInternetBinding((LinearLayout) rootView);
  }
}
