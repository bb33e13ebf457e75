/*
 * Base binding for a native ad dialog layout whose constructor accepts ad views from a subclass
 * but keeps none of them in fields. It forwards only the component, root view and count to
 * ViewDataBinding.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class NativeDialogExportBinding extends ViewDataBinding {

    protected NativeDialogExportBinding(Object component, View view, int count, ImageView adIcon, TextView adHeadline,
                            Button adCallToAction, TextView adBody, LinearLayout adContainer, TextView adAdvertiser) {
        super(component, view, count);
    }
}
