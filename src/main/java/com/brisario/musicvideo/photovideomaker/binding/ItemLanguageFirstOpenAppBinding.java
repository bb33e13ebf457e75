/*
 * Abstract data-binding base for a list item with a thumbnail, a play icon and a title. Its
 * inflate methods accept a parent ViewGroup and an attach flag, which are passed straight to
 * layout inflation.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemLanguageFirstOpenAppBinding extends ViewDataBinding {
  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView title;

  /**
   * Stores all three views. The root and local field count pass to ViewDataBinding.
   */
  protected ItemLanguageFirstOpenAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thumbnail, ImageView playIcon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.playIcon = playIcon;
    this.title = title;
  }

  @NonNull
  public static ItemLanguageFirstOpenAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a {@link DataBindingComponent DataBindingComponent} instead of using the one provided through
   * {@link DataBindingUtil#setDefaultComponent}.
   *
   * @deprecated use {@link #inflate(LayoutInflater,ViewGroup,boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static ItemLanguageFirstOpenAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root may be null. When a parent is given with attachToRoot false, it still supplies layout
    // parameters but the view is not added to it, which is the usual choice for RecyclerView item
    // views.
    return ViewDataBinding.<ItemLanguageFirstOpenAppBinding>inflateInternal(inflater, 2131558598, root, attachToRoot, bindingComponent);
  }
}
