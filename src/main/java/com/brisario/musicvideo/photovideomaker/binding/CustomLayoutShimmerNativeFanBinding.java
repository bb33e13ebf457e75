/*
 * Abstract data-binding base for another loading placeholder with the same five views. Of these,
 * only the shimmer frame is made public.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class CustomLayoutShimmerNativeFanBinding extends ViewDataBinding {
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Four of the five view arguments are not stored. The root and local field count pass to
   * ViewDataBinding.
   */
  protected CustomLayoutShimmerNativeFanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout loadingContainer, ImageView placeholderIcon, TextView placeholderText,
      TextView placeholderSubtext, ShimmerFrameLayout shimmerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shimmerLayout = shimmerLayout;
  }
}
