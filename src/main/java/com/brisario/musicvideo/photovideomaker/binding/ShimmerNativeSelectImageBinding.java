/*
 * Abstract data-binding base for the select-image ad placeholder. A subclass casts its mapped
 * views and passes them here.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Base for the select-image shimmer placeholder; of the constructor views only shimmerLayout, the
 * root, is kept.
 */
public abstract class ShimmerNativeSelectImageBinding
  extends ViewDataBinding
{
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;
  
  /**
   * linearLayout, imageView and both texts are accepted but not stored. localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected ShimmerNativeSelectImageBinding(Object component, View root, int localFieldCount, LinearLayout linearLayout, ImageView imageView, TextView firstText, TextView secondText, ShimmerFrameLayout shimmerLayout)
  {
    super(component, root, localFieldCount);
    this.shimmerLayout = shimmerLayout;
  }
}
