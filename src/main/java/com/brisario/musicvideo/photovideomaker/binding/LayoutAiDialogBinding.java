/*
 * View binding for a dialog layout with a thumbnail, an action icon and four text views. bind
 * looks up each view under the given root in a fixed order and stops at the first one that is
 * missing. It turns that view's id into a resource name for the exception message. The inflate
 * methods only build the view tree and then call bind, so a layout change that drops or renames
 * any of the six ids makes all of them fail.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the AI dialog. Six views must exist under the root, but only three are kept
 * as fields.
 */
public final class LayoutAiDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  private LayoutAiDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView thumbnail,
      @NonNull ImageView actionIcon, @NonNull TextView titleText, @NonNull TextView primaryText,
      @NonNull TextView subtitleText, @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiDialogBinding bind(@NonNull View rootView) {
    // id holds the view that was not found when the block is left early
    int id;
    missingId: {
      id = 2131362436;
      ImageView thumbnail = rootView.findViewById(2131362436);
      if (thumbnail == null) {
        break missingId;
      }
      id = 2131362439;
      ImageView actionIcon = rootView.findViewById(2131362439);
      if (actionIcon == null) {
        break missingId;
      }
      id = 2131363046;
      TextView titleText = rootView.findViewById(2131363046);
      if (titleText == null) {
        break missingId;
      }
      id = 2131363383;
      TextView primaryText = rootView.findViewById(2131363383);
      if (primaryText == null) {
        break missingId;
      }
      id = 2131363385;
      TextView subtitleText = rootView.findViewById(2131363385);
      if (subtitleText == null) {
        break missingId;
      }
      id = 2131363414;
      TextView secondaryText = rootView.findViewById(2131363414);
      if (secondaryText == null) {
        break missingId;
      }
      // The root itself is cast to ConstraintLayout. A root of another type fails here with
      // ClassCastException even when all six views exist.
      return new LayoutAiDialogBinding((ConstraintLayout) rootView, thumbnail, actionIcon, titleText,
          primaryText, subtitleText, secondaryText);
    }
    // getResourceName turns the numeric id into a readable name for the message. If the id is not
    // in the resources, getResourceName throws instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutAiDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so its layout params shape the root;
    // attachToParent then decides whether to add the root. With attachToParent true, the parent
    // must be non-null.
    View root = inflater.inflate(2131558607, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
