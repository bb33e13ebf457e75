/*
 * Declares the abstract binding for the export dialog layout, keeping four of its views as public
 * fields: the root ConstraintLayout, a FrameLayout, the included shimmer binding and a progress
 * bar. The static inflate methods inflate that layout through the data binding library and cast
 * the result to this type.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brisario.musicvideo.photovideomaker.R;

/**
 * Abstract base for the export dialog. dialogContent is the binding of the included shimmer
 * layout that stands in for the ad while it loads.
 */
public abstract class DialogExportFileBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final ShimmerNativeDialogExportBinding dialogContent;
    @NonNull
    public final ProgressBar progress;

    @NonNull
    public static DialogExportFileBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates to inflateWithComponent with the process-wide default component.
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogExportFileBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToParent false, so the caller must add the root to its
        // container; the cast fails if the layout yields a different binding type.
        return (DialogExportFileBinding)inflateInternal(inflater, R.layout.dialog_export_file, null, false, component);
    }

    /**
     * The TextView is accepted but not stored, so it cannot be reached through this type.
     */
    protected DialogExportFileBinding(Object obj, View view, int i, ConstraintLayout constraintLayout, FrameLayout frameLayout, ShimmerNativeDialogExportBinding shimmerBaseBinding,
                                         ProgressBar progressBar, TextView textView) {
        super(obj, view, i);
        this.rootLayout = constraintLayout;
        this.frame = frameLayout;
        this.dialogContent = shimmerBaseBinding;
        this.progress = progressBar;
    }
}
