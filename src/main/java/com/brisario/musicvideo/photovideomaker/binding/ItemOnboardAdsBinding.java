/*
 * Declares the onboarding ad item's typed views, including the nested shimmer binding, together
 * with its inflate factories. The three-argument inflate picks the default component and delegates
 * to the four-argument form, which inflates the item layout with the given parent. The protected
 * constructor takes the views from the subclass's bindings array.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base exposing the frame, image, title and included binding; the subclass also rebinds and
 * invalidates the included binding with itself.
 */
public abstract class ItemOnboardAdsBinding
  extends ViewDataBinding
{
  @NonNull
  public final FrameLayout frameLayout;
  @NonNull
  public final ImageView imageView;
  @NonNull
  public final ShimmerNativeSelectImageBinding selectImageItem;
  @NonNull
  public final TextView titleText;
  
  /**
   * The subclass passes a localFieldCount of 1, which gives the included binding field id 0 for
   * change routing.
   */
  protected ItemOnboardAdsBinding(Object component, View root, int localFieldCount, FrameLayout frameLayout, ImageView imageView, ShimmerNativeSelectImageBinding selectImageItem, TextView titleText)
  {
    super(component, root, localFieldCount);
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.selectImageItem = selectImageItem;
    this.titleText = titleText;
  }
  
  @NonNull
  public static ItemOnboardAdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    // Pass the parent even when attachToParent is false, so the root still gets layout params from
    // it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static ItemOnboardAdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component)
  {
    // The cast throws ClassCastException unless the layout resolves to a subclass of this type.
    return (ItemOnboardAdsBinding)ViewDataBinding.inflateInternal(inflater, 2131558599, parent, attachToParent, component);
  }
}
