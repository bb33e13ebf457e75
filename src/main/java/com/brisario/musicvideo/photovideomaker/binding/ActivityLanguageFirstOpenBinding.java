/*
 * Abstract data-binding base for the first-open language screen. It keeps six views, two of them
 * nested bindings for included layouts. Its inflate methods create a detached concrete binding
 * through ViewDataBinding.inflateInternal.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Base for the first-open language screen. appBar and priceText are taken by the constructor but not
 * kept.
 */
public abstract class ActivityLanguageFirstOpenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView toolbarImage;

  /**
   * Nested binding for an included shimmer layout. Unlike the plain view fields, it carries its
   * own rebind state.
   */
  @NonNull
  public final AdsNativeShimmerBinding coverInclude;

  @NonNull
  public final ShimmerNativePlaceholderBinding listInclude;

  @NonNull
  public final RecyclerView photoList;

  /**
   * The root view and local field count pass unchanged to ViewDataBinding, which manages rebinding
   * for this layout.
   */
  protected ActivityLanguageFirstOpenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageView backgroundImage, FrameLayout container, ImageView toolbarImage,
      AdsNativeShimmerBinding coverInclude, ShimmerNativePlaceholderBinding listInclude,
      RecyclerView photoList, TextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.container = container;
    this.toolbarImage = toolbarImage;
    this.coverInclude = coverInclude;
    this.listInclude = listInclude;
    this.photoList = photoList;
  }

  @NonNull
  public static ActivityLanguageFirstOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever component DataBindingUtil currently holds as its default, which is null if
    // none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a {@link DataBindingComponent DataBindingComponent} instead of using the one provided through
   * {@link DataBindingUtil#setDefaultComponent}.
   *
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static ActivityLanguageFirstOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes no parent and attachToRoot false, so the caller must place the returned root view
    // itself.
    return ViewDataBinding.<ActivityLanguageFirstOpenBinding>inflateInternal(inflater, 2131558435, null, false, bindingComponent);
  }
}
