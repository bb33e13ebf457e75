package com.brisario.musicvideo.photovideomaker.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds a container plus two included bindings: one for the ad content and one for a shimmer
 * placeholder.
 */
public abstract class NativeFullScreenBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final NativeAdContentBinding adContent;

  @NonNull
  public final ShimmerNativeFullScreenTemplateBinding shimmerContent;

  protected NativeFullScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, NativeAdContentBinding adContent,
      ShimmerNativeFullScreenTemplateBinding shimmerContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.adContent = adContent;
    this.shimmerContent = shimmerContent;
  }
}
