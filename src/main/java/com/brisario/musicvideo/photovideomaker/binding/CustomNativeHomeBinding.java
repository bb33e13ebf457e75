/*
 * Abstract base for the home native ad binding: it forwards the component, root and local field
 * count to ViewDataBinding and keeps the NativeAdView as the public adView field.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

public abstract class CustomNativeHomeBinding extends ViewDataBinding {
  @NonNull
  public final NativeAdView adView;

  /**
   * A subclass must pass its mapped views in this parameter order.
   */
  protected CustomNativeHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appIcon, TextView title, Button callToAction, TextView description,
      RelativeLayout containerShimmer, NativeAdView adView, ProgressBar progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
  }
}
