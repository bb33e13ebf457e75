/*
 * Abstract data-binding base for a layout with a progress bar and three text views, none of which
 * it stores as fields.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class NativeFullScreenTemplateFailBinding extends ViewDataBinding {
  protected NativeFullScreenTemplateFailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressContinueBar, TextView progressTitle, TextView loadingText,
      TextView progressText) {
    // ViewDataBinding receives only the component, root and field count.
    super(_bindingComponent, _root, _localFieldCount);
  }
}
