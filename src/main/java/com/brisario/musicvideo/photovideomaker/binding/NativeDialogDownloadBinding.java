/*
 * Abstract data-binding base whose constructor receives six views of a layout but forwards only
 * the binding component, the root view and the local field count to ViewDataBinding.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class NativeDialogDownloadBinding extends ViewDataBinding {

    protected NativeDialogDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull ImageView imgThumb, @NonNull TextView txtEditButton, @NonNull Button btnSettings, @NonNull TextView txtEditedTime, @NonNull LinearLayout adContainer, @NonNull TextView txtProjectName) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
