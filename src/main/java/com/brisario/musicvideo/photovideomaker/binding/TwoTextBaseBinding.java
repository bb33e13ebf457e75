/*
 * Abstract data binding base whose constructor hands only the component, root and field count to
 * ViewDataBinding.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBaseBinding extends ViewDataBinding {

    protected TwoTextBaseBinding(Object obj, View view, int i, TextView textView, TextView textView2) {
        super(obj, view, i);
    }
}
