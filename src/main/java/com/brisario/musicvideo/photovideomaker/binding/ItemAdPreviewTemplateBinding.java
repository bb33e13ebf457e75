/*
 * Base binding for an ad preview item that wraps a FrameLayout and two included bindings, one for
 * native full-screen ad content and one for its shimmer placeholder. The subclass fills the fields
 * and passes invalidation, pending checks and the lifecycle owner on to both includes.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds a container plus two included bindings: one for the ad content and one for a shimmer
 * placeholder.
 */
public abstract class ItemAdPreviewTemplateBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final NativeFullScreenTemplateBinding adContent;

  @NonNull
  public final ShimmerNativeFullScreenTemplateBinding shimmerContent;

  protected ItemAdPreviewTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, NativeFullScreenTemplateBinding adContent,
      ShimmerNativeFullScreenTemplateBinding shimmerContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.adContent = adContent;
    this.shimmerContent = shimmerContent;
  }
}
