/*
 * Abstract data binding base for a native video ad layout. Its constructor takes six views but
 * keeps none of them; only the component, root and field count reach ViewDataBinding.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class NativeVideoEditorBinding extends ViewDataBinding {
  protected NativeVideoEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appIcon, TextView title, Button callToAction, TextView description,
      LinearLayout adVideoContainer, TextView adAdvertiser) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
