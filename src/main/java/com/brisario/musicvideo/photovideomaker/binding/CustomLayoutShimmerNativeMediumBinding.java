/*
 * Abstract base for a shimmer placeholder layout that keeps only its ShimmerFrameLayout root as a
 * public field; the other views passed to the constructor are not stored.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class CustomLayoutShimmerNativeMediumBinding
  extends ViewDataBinding
{
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;
  
  protected CustomLayoutShimmerNativeMediumBinding(Object component, View root, int localFieldCount, LinearLayout linearLayout, ImageView imageView, TextView firstText, TextView secondText, ShimmerFrameLayout shimmerLayout)
  {
    super(component, root, localFieldCount);
    // Slot 0 of the concrete binding, so it is also the layout's root view.
    this.shimmerLayout = shimmerLayout;
  }
}
