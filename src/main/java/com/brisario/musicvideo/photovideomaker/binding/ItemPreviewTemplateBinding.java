/*
 * Data binding base for a template preview item that combines still images, a video player view,
 * progress and text rows. A subclass maps the layout and passes thirteen views to the protected
 * constructor. Callers obtain instances through inflate, which can optionally attach the item to a
 * parent.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * Holder for the template preview item. It keeps ten of the views passed in; progress, selection and the
 * other extra arguments are not stored.
 */
public abstract class ItemPreviewTemplateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final LinearLayout durationLayout;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView statusText;

  /**
   * The argument order follows the subclass's slot mapping, not the field order. Any change here
   * must match the subclass call argument by argument.
   */
  protected ItemPreviewTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView nextPrev, ConstraintLayout container, ConstraintLayout isSelected,
      ImageView preview, StyledPlayerView playerView, ProgressBar progress, LinearLayout durationLayout,
      LinearLayout progressLayout, TextView titleText, TextView subtitleText, TextView nextText,
      TextView prevText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.preview = preview;
    this.playerView = playerView;
    this.durationLayout = durationLayout;
    this.progressLayout = progressLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    // timeText and statusText take the views passed as nextText and prevText. Code using timeText
    // therefore reaches the layout's nextText view.
    this.timeText = nextText;
    this.statusText = prevText;
  }

  @NonNull
  public static ItemPreviewTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPreviewTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When root is non-null it supplies layout params. The view is added to root only if
    // attachToRoot is true.
    return (ItemPreviewTemplateBinding) ViewDataBinding.inflateInternal(inflater, 2131558601, root, attachToRoot, component);
  }
}
