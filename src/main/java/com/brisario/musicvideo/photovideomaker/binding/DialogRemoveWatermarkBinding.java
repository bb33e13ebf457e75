/*
 * Declares the typed view fields of the remove-watermark dialog layout and the static factories
 * that build it. inflate picks the default component and hands off to inflateWithComponent, which
 * inflates R.layout.dialog_remove_watermark and casts the result to this type.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brisario.musicvideo.photovideomaker.R;

/**
 * Base for the remove-watermark dialog: a cancel text, a watch-ad option and a close icon.
 */
public abstract class DialogRemoveWatermarkBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    public final LinearLayout second;
    @NonNull
    public final TextView first;

    @NonNull
    public static DialogRemoveWatermarkBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogRemoveWatermarkBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attach set to false, the returned root has no parent and no
        // layout params from one, so the caller must attach it.
        return (DialogRemoveWatermarkBinding)inflateInternal(inflater, R.layout.dialog_remove_watermark, null, false, component);
    }

    /**
     * i is the local field count given to ViewDataBinding, and the subclass passes 0 because this
     * layout observes nothing.
     */
    protected DialogRemoveWatermarkBinding(Object obj, View view, int i, ImageView image, LinearLayout second, TextView first) {
        super(obj, view, i);
        this.image = image;
        this.second = second;
        this.first = first;
    }
}
