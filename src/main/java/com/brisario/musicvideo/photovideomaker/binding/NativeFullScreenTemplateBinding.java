/*
 * Abstract data-binding base for a native ad layout. It declares no view fields, so its seven view
 * arguments are discarded after construction.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;

public abstract class NativeFullScreenTemplateBinding extends ViewDataBinding {
  protected NativeFullScreenTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tagText, RelativeLayout adBadgeBackground, TextView subtitleText,
      MediaView media, TextView cta, TextView title, TextView oldPriceText) {
    // Only the component, root and local field count reach ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
  }
}
