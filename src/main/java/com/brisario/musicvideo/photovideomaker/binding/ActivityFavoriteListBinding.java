/*
 * Abstract data-binding base for the favorite list screen. It exposes the logo image, the
 * empty-state container and the photo list, and offers static inflate methods that build a
 * concrete binding through ViewDataBinding. Callers use inflate(inflater), which forwards to the
 * two-argument form with the default component.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityFavoriteListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final RecyclerView photoList;

  /**
   * The app bar and Lottie views are accepted but not stored. The root view and local field count
   * go to ViewDataBinding.
   */
  protected ActivityFavoriteListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageView logoImage, LottieAnimationView lottieAnimation,
      LinearLayout emptyContainer, RecyclerView photoList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = logoImage;
    this.emptyContainer = emptyContainer;
    this.photoList = photoList;
  }

  @NonNull
  public static ActivityFavoriteListBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityFavoriteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and the
    // caller must add it to a view hierarchy or set it as content.
    return ViewDataBinding.<ActivityFavoriteListBinding>inflateInternal(inflater, 2131558432, null, false, bindingComponent);
  }
}
