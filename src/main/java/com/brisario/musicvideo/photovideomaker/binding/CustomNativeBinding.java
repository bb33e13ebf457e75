/*
 * Abstract base for a native-ad layout that keeps only its NativeAdView as a public field, while
 * the other views passed to the constructor are not stored.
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

public abstract class CustomNativeBinding
  extends ViewDataBinding
{
  @NonNull
  public final NativeAdView adView;
  
  protected CustomNativeBinding(Object component, View root, int localFieldCount, ImageView iconView, TextView firstText, Button actionButton, TextView secondText, RelativeLayout relativeLayout, NativeAdView adView, ProgressBar progressBar)
  {
    super(component, root, localFieldCount);
    this.adView = adView;
  }
}
